/*
 * Shows a paged list of notifications in which a null entry stands for the loading footer at the
 * end, rendered as a tinted progress spinner. Each notification row is a swipe layout that reveals
 * an interaction panel from its right edge. In selection mode, swiping is turned off and a
 * checkbox reflects whether the item is in the shared selectedNotifications list. The
 * notifications list is shared with the caller, which removes items itself before calling
 * removeItem, while addLoadingFooter and removeLoadingFooter change the list here. Taps go to a
 * NotificationClickListener built for each bound row.
 */
package app.dashboard.list;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.interactions.callbacks2.ItemChangeListener;
import app.theme.ThemeUtils;
import app.helpers.RelativeDateFormatter;
import app.swipe.adapter.BaseSwipeAdapter;
import app.swipe.listener.SwipeListener;

import com.cybenex.dashboard.newmodels.notificationmodels.Notification;
import com.cybenex.notifications.swipelist.SwipeLayout;
import com.cybenex.util.CustomSwipeLayout;

import java.util.ArrayList;

public class NotificationAdapter extends BaseSwipeAdapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<Notification> notifications;
    public ArrayList<Notification> selectedNotifications;
    public ItemChangeListener listener;
    /**
     * Read on every bind, so setSelectionMode alone does not refresh rows already on screen.
     */
    public boolean selectionMode;
    public SwipeListener swipeListener;

    public NotificationAdapter(Context context, ArrayList<Notification> notifications, ArrayList<Notification> selectedNotifications, SwipeListener swipeListener, ItemChangeListener listener) {
        this.context = context;
        this.listener = listener;
        this.notifications = notifications;
        this.selectedNotifications = selectedNotifications;
        this.swipeListener = swipeListener;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    public static boolean isSelectionMode(NotificationAdapter adapter) {
        return adapter.selectionMode;
    }

    public static SwipeListener getSwipeListener(NotificationAdapter adapter) {
        return adapter.swipeListener;
    }

    public static ItemChangeListener getListener(NotificationAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getSwipeId(int position) {
        // Every row returns the same id, the one under which NotificationViewHolder finds its
        // CustomSwipeLayout.
        return ViewIds.swipe;
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the loading footer and gets type 1; every real notification gets type 0.
        return notifications.get(position) == null ? 1 : 0;

    }

    public void removeLoadingFooter() {
        // The footer is removed only when the last entry is null; e.g. with 10 entries and the
        // footer at index 9, the list shrinks to 9 and index 9, the old footer slot, is reported
        // removed.
        if (notifications != null && !notifications.isEmpty()) {
            if (notifications.get(notifications.size() - 1) == null) {
                notifications.remove(notifications.size() - 1);
                notifyItemRemoved(notifications.size());
            }
        }
    }

    /**
     * The row at the position has already been taken out of the shared list by the caller, so
     * only the rows are updated here; the ones below get their new positions.
     */
    public void removeItem(int position) {
        notifyItemRemoved(position);
        // The range runs from the removed position to the end; e.g. with 5 entries left after
        // removing index 2, indexes 2 to 4 are rebound so their click listeners and swipe layouts
        // take their new positions.
        notifyItemRangeChanged(position, notifications.size() - position);
    }

    public void addLoadingFooter() {
        // For notification screen loading item is shown by calling this method.
        notifications.add(null);
        // After the append the footer sits at size minus one; e.g. 20 notifications put the footer
        // at index 20.
        notifyItemInserted(notifications.size() - 1);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so a row's id changes whenever rows above it are added or
        // removed.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Rows inflate with the adapter's context, and any unknown view type falls back to a
        // notification row.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        switch (viewType) {
            case 0:
                View rowNotificationList = layoutInflater.inflate(LayoutIds.row_notification_list_new, viewGroup, false);
                return new NotificationViewHolder(rowNotificationList);
            case 1:
                View viewProgress = layoutInflater.inflate(LayoutIds.progress_item, viewGroup, false);
                return new ProgressViewHolder(viewProgress);
            default:
                View rowNotification = layoutInflater.inflate(LayoutIds.row_notification_list_new, viewGroup, false);
                return new NotificationViewHolder(rowNotification);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder != null) {
                switch (holder.getItemViewType()) {
                    case 0: {
                        if (holder instanceof NotificationViewHolder) {
                            final NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
                            final Notification notification = notifications.get(position);
                            // The sent time is turned into a relative time string by
                            // RelativeDateFormatter.
                            String notificationTime = RelativeDateFormatter.getTimeAgo(context, notifications.get(position).getSentOn());
                            viewHolder.title.setText(notifications.get(position).getMessage());
                            viewHolder.time.setText(notificationTime);
                            viewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
                            // The swipe layout stores the position it was bound at, so it must be
                            // rebound when rows shift, as removeItem does.
                            viewHolder.swipeLayout.setPosition(position);

                            closeAllItems();

                            // Selection mode disables swiping and shows the checkbox container;
                            // normal mode restores swiping and collapses the checkbox with GONE.
                            if (selectionMode) {
                                viewHolder.swipeLayout.setSwipeEnabled(false);
                                viewHolder.checkboxContainer.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.swipeLayout.setSwipeEnabled(true);
                                viewHolder.checkboxContainer.setVisibility(View.GONE);
                            }
                            // Interacted notifications use text_color, and the others use
                            // social_feed_username_color, the same colour the footer spinner falls
                            // back to.
                            if (notifications.get(position).isUserInteracted()) {
                                viewHolder.title.setTextColor(context.getResources().getColor(ColorResources.text_color));
                            } else {
                                viewHolder.title.setTextColor(context.getResources().getColor(ColorResources.social_feed_username_color));
                            }
                            if (notifications.get(position).isActionExists()) {
                                viewHolder.ivNotificationNext.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.ivNotificationNext.setVisibility(View.GONE);
                            }
                            // contains compares with Notification.equals, so the checked state
                            // depends on how Notification defines equality.
                            if (selectedNotifications.contains(notifications.get(position))) {
                                viewHolder.checkBox.setChecked(true);
                            } else {
                                viewHolder.checkBox.setChecked(false);
                            }
                            // The listener captures this position and notification, and
                            // mItemManger then records the row for the inherited swipe handling.
                            viewHolder.swipeLayout.setOnClickItemListener(new NotificationClickListener(this, viewHolder, notification, position));
                            mItemManger.bindView(viewHolder.itemView, position);
                        }
                        break;
                    }
                    case 1: {
                        // Type 1 holders are always ProgressViewHolder instances built by
                        // onCreateViewHolder.
                        ProgressViewHolder viewHolder = (ProgressViewHolder) holder;
                        viewHolder.progressBar.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while binding is printed, and the row stays partly bound.
            e.printStackTrace();
        }
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        public CustomSwipeLayout swipeLayout;
        public LinearLayout innerLayout;
        public TextView time, title, tvDismiss;
        public LinearLayout interactionWrapper;
        public ImageView ivNotificationNext;
        public LinearLayout checkboxContainer;
        public CheckBox checkBox;


        public NotificationViewHolder(View itemView){
            super(itemView);
            swipeLayout = (CustomSwipeLayout) itemView.findViewById(ViewIds.swipe);
            // Dragging the right edge reveals interaction_wrapper, and swipe events go to the
            // SwipeListener given to the adapter.
            swipeLayout.addDrag(SwipeLayout.DragEdge.Right,itemView.findViewById(ViewIds.interaction_wrapper));
            swipeLayout.setListener(getSwipeListener(NotificationAdapter.this));
            title =  itemView.findViewById(ViewIds.notificationTitle);
            time = itemView.findViewById(ViewIds.timeText);
            tvDismiss =  itemView.findViewById(ViewIds.tvDismiss);
            interactionWrapper = itemView.findViewById(ViewIds.interaction_wrapper);
            innerLayout = itemView.findViewById(ViewIds.innerLayout);
            ivNotificationNext =  itemView.findViewById(ViewIds.ivNotificationNext);
            checkboxContainer =  itemView.findViewById(ViewIds.ll_checkbox_notification);
            checkBox =  itemView.findViewById(ViewIds.check_notification);
        }
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(ViewIds.progressBar);
            // The spinner is tinted with the themed button colour unless that value is -1, in
            // which case social_feed_username_color is used.
            if (ThemeUtils.getButtonBackgroundColor(itemView.getContext()) != -1) {
                progressBar.getIndeterminateDrawable().setColorFilter(ThemeUtils.getButtonBackgroundColor(itemView.getContext()), PorterDuff.Mode.SRC_IN);
            } else {
                progressBar.getIndeterminateDrawable().setColorFilter(progressBar.getContext().getResources().getColor(ColorResources.social_feed_username_color), PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
