/*
 * Shows leaderboard entries in a RecyclerView, where a null entry in the list stands for a loading
 * row. getItemViewType maps each entry to type 2 (real item) or 3 (null placeholder),
 * onCreateViewHolder builds the matching holder, and onBindViewHolder fills it. addLoadingItem and
 * removeLoadingItem append and drop a trailing null, and row clicks go through
 * RankItemClickListener to the ItemChangeListener passed in. The adapter stores the caller's list
 * by reference, so changes made to it from outside must be followed by the matching notify call.
 */
package feed.adapter2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import app.util.AppSettings;
import app.ui.DebouncedClickListener;

import com.cybenex.customview.UserProfileImageView;
import com.cybenex.users.newmodels.SegmentLeaderboardItem;

import java.util.ArrayList;

public class LeaderboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ItemChangeListener listener;
    /**
     * Backing list, held by reference and not copied; it may contain null, which is rendered as
     * the loading row.
     */
    public ArrayList<SegmentLeaderboardItem> items;

    public LeaderboardAdapter(Context context, ArrayList<SegmentLeaderboardItem> items, ItemChangeListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Static accessors let RankItemClickListener reach the listener and the list from another
     * class.
     */
    public static ItemChangeListener getListener(LeaderboardAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Returns the live list itself as a raw ArrayList, so callers must cast each element.
     */
    public static ArrayList getItems(LeaderboardAdapter adapter) {
        return adapter.items;
    }

    // Creates the view holder for the given view type: 3 is the loading row, anything else an item row
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Type 2 and any unknown type both inflate the item row; only type 3 yields a
        // ProgressViewHolder.
        switch (viewType) {
            case 2:
                v = inflater.inflate(LayoutIds.row_leaderboard_item, parent, false);
                return new ItemViewHolder(v);

            case 3:
                v = inflater.inflate(LayoutIds.progress_item, parent, false);
                return new ProgressViewHolder(v);

            default:
                v = inflater.inflate(LayoutIds.row_leaderboard_item, parent, false);
                return new ItemViewHolder(v);
        }
    }

    @Override
    public int getItemCount() {
        // The count includes a trailing null placeholder when one is present.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is decided per entry, so a null anywhere in the list, not only at the end,
        // becomes a loading row.
        if (items.get(position) != null) {
            return 2;
        } else
            return 3;
    }

    /**
     * Drops the placeholder only if the last entry is null; an empty or null list is left alone.
     * After removal size() equals the old last index, so notifying at size() names the removed
     * row: 6 entries with null at index 5 leave 5 entries and notify position 5.
     */
    public void removeLoadingItem() {
        if (null != items && !items.isEmpty()) {
            if (items.get(items.size() - 1) == null) {
                items.remove(items.size() - 1);
                notifyItemRemoved(items.size());
            }
        }
    }

    /**
     * Appends a null placeholder and notifies its index: a list of 5 grows to 6 and position 5 is
     * inserted. Each call adds another null, while removeLoadingItem drops only one per call.
     */
    public void addLoadingItem() {
        items.add(null);
        notifyItemInserted(items.size() - 1);
    }

    // Binds the item at the given position to its view holder
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on the type the holder was created for, which getItemViewType derived from
        // whether the entry is null.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case 2:
                final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                final SegmentLeaderboardItem item = items.get(position);

                // Only the row whose id matches AppSettings' cached user id shows the indicator
                // with the item's icon; every other row sets it to GONE, which also clears it on a
                // recycled holder that last showed that user.
                if(((items.get(position).getId()) == AppSettings.getCachedUserId(context))) {
                    itemViewHolder.ivRankIndicator.setVisibility(View.VISIBLE);
                    itemViewHolder.ivRankIndicator.setImageResource(item.getIcon());
                } else {
                    itemViewHolder.ivRankIndicator.setVisibility(View.GONE);
                }

                itemViewHolder.tvName.setText(item.getName());
                itemViewHolder.tvRank.setText(item.getRank());
                itemViewHolder.ivUserProfile.setAvatar(item.getDisplayName(),"");
                // The listener captures the position at bind time and is replaced on every bind,
                // so a row moved without being rebound reports its old position.
                itemViewHolder.rootView.setOnClickListener(new DebouncedClickListener(
                        new RankItemClickListener(this,position)
                ));
                break;

            case 3:
                // Placeholder rows only make the spinner visible; its tint is set once when the
                // holder is created.
                ProgressViewHolder loadingViewHolder = (ProgressViewHolder) holder;
                loadingViewHolder.progressBar.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Inner holder that looks up the row's views once at creation so binding does no findViewById
     * calls.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView tvName, tvRank;
        public UserProfileImageView ivUserProfile;
        public ImageView ivRankIndicator;
        public LinearLayout llRank;

        public ItemViewHolder(View view) {
            super(view);
            rootView = view;
            tvName = (TextView) view.findViewById(ViewIds.tvName);
            tvRank = (TextView) view.findViewById(ViewIds.tvRank);
            ivUserProfile = (UserProfileImageView) view.findViewById(ViewIds.ivUserProfile);
            ivRankIndicator = (ImageView) view.findViewById(ViewIds.ivRankIndicator);
            llRank = (LinearLayout) view.findViewById(ViewIds.llRank);
        }
    }

    /**
     * Tints the spinner with the theme's button background color, or with the
     * social_feed_username_color resource when ThemeUtils returns -1.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(ViewIds.progressBar);
            if (ThemeUtils.getButtonBackgroundColor(view.getContext()) != -1) {
                progressBar.getIndeterminateDrawable().setColorFilter(ThemeUtils.getButtonBackgroundColor(view.getContext()),
                        PorterDuff.Mode.SRC_IN);
            } else {
                progressBar.getIndeterminateDrawable().setColorFilter(progressBar.getContext().getResources().getColor(ColorResources.social_feed_username_color),
                        PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * Ids equal the position, so an id follows the slot rather than the entry: after row 0 is
     * removed, the former row 1 reports id 0.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
