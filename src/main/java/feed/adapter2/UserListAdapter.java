/*
 * Displays a list of UserData with a loading footer, where a null entry marks the footer row.
 * addLoadingFooter appends that null and removeLoadingFooter drops it from the end, each notifying
 * RecyclerView of the one index that changed. getItemViewType maps null to -1 and other entries to
 * 2, and the create and bind methods build the progress or user row for those codes. User rows
 * show name, optional title, a disabled colour, a selection badge, a message status icon and an
 * avatar, and taps go to a UserDataClickListener built with this adapter.
 */
package feed.adapter2;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.theme.ThemeUtils;
import app.ui.DebouncedClickListener;

import com.cybenex.base.model.UserData;
import com.cybenex.customview.UserProfileImageView;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

public class UserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<UserData> users;
    public UserActionListener listener;
    public boolean showTitle;
    /**
     * Set only by the six-argument constructor; the five-argument one leaves it false. It is read
     * through the static isSelectable accessor.
     */
    public boolean selectable;
    /**
     * Fill colour for the selection badge background; selectedIconColor tints the badge icon.
     */
    public int selectedColor;
    public int selectedIconColor;

    public UserListAdapter(UserActionListener listener, ArrayList<UserData> users, int selectedColor, int selectedIconColor, boolean showTitle) {
        this.users = users;
        this.showTitle = showTitle;
        this.listener = listener;
        this.selectedColor = selectedColor;
        this.selectedIconColor = selectedIconColor;
    }

    public UserListAdapter(UserActionListener listener, ArrayList<UserData> users, int selectedColor, int selectedIconColor, boolean showTitle, boolean selectable) {
        this.users = users;
        this.showTitle = showTitle;
        this.listener = listener;
        this.selectable = selectable;
        this.selectedColor = selectedColor;
        this.selectedIconColor = selectedIconColor;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        View view;

        try {
            switch (viewType) {
                // Only types 2 and -1 get a holder. Any other type yields null, and so does an
                // inflation error, which is logged.
                case 2:
                    view = layoutInflater.inflate(LayoutIds.user_developers_row, parent, false);
                    viewHolder = new UserViewHolder(view);
                    break;
                case -1:
                    view = layoutInflater.inflate(LayoutIds.progress_item, parent, false);
                    viewHolder = new ProgressViewHolder(view);
                    break;
            }

            return viewHolder;
        } catch (Exception e) {
            Utilities.Log(e);
            return null;
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return users != null ? users.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // a null entry is the loading footer
        if (users.get(position) == null) {
            return -1;
        } else {
            return 2;
        }
    }

    /**
     * Redraws one row after its user's selection changed.
     */
    public void updateItem(int position) {
        // onBindViewHolder rereads isSelected from the list entry, so the flag must be changed on
        // the UserData before this call.
        notifyItemChanged(position);
    }

    /**
     * Removes the footer only when the last entry is null. Calling it with no footer, an empty
     * list or a null list does nothing.
     */
    public void removeLoadingFooter() {
        if (users != null && !users.isEmpty()) {
            if (users.get(users.size() - 1) == null) {
                users.remove(users.size() - 1);
                // After the removal, size() equals the footer's old index. For example, with 11
                // entries and the footer at 10, the list shrinks to 10 and position 10 is reported
                // removed.
                notifyItemRemoved(users.size());
            }
        }
    }

    /**
     * Appends a null footer entry and reports its index, the new last one: a list of 10 users
     * becomes 11 entries, and index 10 is reported inserted. A null list throws
     * NullPointerException, and each call appends another null.
     */
    public void addLoadingFooter() throws NullPointerException, ArrayIndexOutOfBoundsException {
        users.add(null);
        int idx = users.size() - 1;
        notifyItemInserted(idx);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Read before the holder check and for every view type. For the footer it is null, and it
        // is used only in the user-row branch.
        UserData mUserData = users.get(position);

        if (holder != null) {
            try {
                // Branches on the holder's view type. Exceptions, such as a background that is not
                // a GradientDrawable, are logged and leave the row partly bound.
                switch (holder.getItemViewType()) {
                    case -1:
                        ((ProgressViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                        break;

                    case 2:
                        UserViewHolder userViewHolder = (UserViewHolder) holder;
                        userViewHolder.rlMain.setVisibility(View.VISIBLE);
                        userViewHolder.firstName.setText(Utilities.getUserName(mUserData.getFirstName(), mUserData.getLastName()));

                        if (showTitle && !TextUtils.isEmpty(mUserData.getTitle())) {
                            userViewHolder.tvTitle.setVisibility(View.VISIBLE);
                            userViewHolder.tvTitle.setText(mUserData.getTitle().trim());
                        } else {
                            userViewHolder.tvTitle.setVisibility(View.GONE);
                        }

                        // Disabled users get gray_grid text for name and title, and others get
                        // text_color. Both branches set the colour, so a recycled holder never
                        // keeps the previous user's colour.
                        if (mUserData.isDisabled()) {
                            userViewHolder.firstName.setTextColor(userViewHolder.itemView.getContext().getResources().getColor(ColorResources.gray_grid));
                            userViewHolder.tvTitle.setTextColor(userViewHolder.itemView.getContext().getResources().getColor(ColorResources.gray_grid));
                        } else {
                            userViewHolder.firstName.setTextColor(userViewHolder.itemView.getContext().getResources().getColor(ColorResources.text_color));
                            userViewHolder.tvTitle.setTextColor(userViewHolder.itemView.getContext().getResources().getColor(ColorResources.text_color));
                        }

                        // Unselected rows hide the badge. Selected rows recolour it on each bind
                        // with selectedColor and selectedIconColor.
                        if (mUserData.isSelected()) {
                            Drawable background = userViewHolder.rlSelected.getBackground();
                            // mutate() gives this view its own drawable state, so setColor does
                            // not recolour other rows that share the same background resource.
                            background.mutate();
                            ((GradientDrawable) background).setColor(selectedColor);
                            userViewHolder.rlSelected.setBackground(background);
                            userViewHolder.ivSelected.setColorFilter(selectedIconColor, PorterDuff.Mode.SRC_IN);
                            userViewHolder.rlSelected.setVisibility(View.VISIBLE);
                        } else {
                            userViewHolder.rlSelected.setVisibility(View.GONE);
                        }

                        // A null status hides the icon. Status 0 shows message_sent, 1 shows
                        // message_read, and any other value, for example 5 or -1, shows
                        // message_not_sent.
                        if (mUserData.getStatus() != null) {
                            userViewHolder.ivStatus.setVisibility(View.VISIBLE);
                            if (mUserData.getStatus() == 0) {
                                userViewHolder.ivStatus.setImageDrawable(userViewHolder.itemView.getContext().getDrawable(DrawableIds.message_sent));
                            } else if (mUserData.getStatus() == 1) {
                                userViewHolder.ivStatus.setImageDrawable(userViewHolder.itemView.getContext().getDrawable(DrawableIds.message_read));
                            } else {
                                userViewHolder.ivStatus.setImageDrawable(userViewHolder.itemView.getContext().getDrawable(DrawableIds.message_not_sent));
                            }
                        } else {
                            userViewHolder.ivStatus.setVisibility(View.GONE);
                        }

                        // Prefers getImageUrl when it is non-empty and falls back to
                        // getDisplayImageUrl; both calls pass the same name built from first and
                        // last name.
                        if (!TextUtils.isEmpty(mUserData.getImageUrl())) {
                            userViewHolder.ivUser.setAvatar(Utilities.getName(mUserData.getFirstName(), mUserData.getLastName()), mUserData.getImageUrl());
                        } else {
                            userViewHolder.ivUser.setAvatar(Utilities.getName(mUserData.getFirstName(), mUserData.getLastName()), mUserData.getDisplayImageUrl());
                        }

                        // The whole row is the tap target. The listener captures the UserData and
                        // this bind's position, so a tap after the list changes reports the
                        // current index only if the row was rebound.
                        userViewHolder.rlMain.setOnClickListener(new DebouncedClickListener(new UserDataClickListener(this, mUserData, position)));
                        break;
                }
            } catch (Exception e) {
                Utilities.Log(e);
            }
        }
    }

    /**
     * Neither callback is called directly in this class; the listener is handed out through
     * getListener.
     */
    public interface UserActionListener {
        void onUserSelected(int pos, UserData data);
        void onUserClicked(int pos, UserData data);
    }

    /**
     * These static accessors expose selectable and listener to code that holds only an adapter
     * reference.
     */
    public static boolean isSelectable(UserListAdapter adapter) {
        return adapter.selectable;
    }

    public static UserActionListener getListener(UserListAdapter adapter) {
        return adapter.listener;
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        public UserProfileImageView ivUser;
        public TextView firstName;
        public TextView tvTitle;
        public ImageView ivStatus;
        public ImageView ivSelected;
        public RelativeLayout rlMain;
        public RelativeLayout rlSelected;

        public UserViewHolder(View v) {
            super(v);
            tvTitle = v.findViewById(ViewIds.tvTitle);
            firstName = v.findViewById(ViewIds.firstName);
            ivUser = v.findViewById(ViewIds.top_user_image);
            rlMain = v.findViewById(ViewIds.rlMain);
            rlSelected = v.findViewById(ViewIds.rlSelected);
            ivStatus = v.findViewById(ViewIds.ivStatus);
            ivSelected = v.findViewById(ViewIds.ivSelected);
        }
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(ViewIds.progressBar);

            // A theme button colour other than -1 tints the spinner; otherwise the
            // social_feed_username_color resource is used.
            if (ThemeUtils.getButtonBackgroundColor(v.getContext()) != -1) {
                progressBar.getIndeterminateDrawable().setColorFilter(ThemeUtils.getButtonBackgroundColor(v.getContext()), PorterDuff.Mode.SRC_IN);
            } else {
                progressBar.getIndeterminateDrawable().setColorFilter(progressBar.getContext().getResources().getColor(ColorResources.social_feed_username_color), PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
