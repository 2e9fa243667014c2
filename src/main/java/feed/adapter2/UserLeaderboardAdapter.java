/*
 * Binds a list of typed leaderboard items to three kinds of rows. getItemViewType folds each
 * item's type into 1, 3 or 2, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it from the item at that position. The adapter works on the caller's list
 * itself, so addLoadingFooter and removeLoadingFooter change that shared list and then notify the
 * RecyclerView of the single row inserted or removed. Row taps go to a LeaderboardClickListener
 * that receives the adapter and the bound position.
 */
package feed.adapter2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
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
import com.cybenex.users.newmodels.LeaderBoardUserModel;
import com.cybenex.users.newmodels.UserLeaderboardItem;
import com.cybenex.users.views.CustomViewLeaderboardTopThree;

import java.util.ArrayList;

/**
 * Leaderboard list built from typed items: type 1 is the top-three block, type 3 is the loading
 * footer, and anything else is an ordinary row.
 */
public class UserLeaderboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list, not a copy; changes made to it outside the adapter need a matching notify
     * call.
     */
    public ArrayList<UserLeaderboardItem> items;
    public ItemChangeListener listener;
    public Context context;

    public UserLeaderboardAdapter(Context context, ArrayList<UserLeaderboardItem> items, ItemChangeListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public static ItemChangeListener getListener(UserLeaderboardAdapter adapter) {
        return adapter.listener;
    }

    public static ArrayList getItems(UserLeaderboardAdapter adapter) {
        return adapter.items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view;
        RecyclerView.ViewHolder viewHolder;

        // Switches on the folded view type from getItemViewType, so cases 1 and 3 match items of
        // those types and the default takes every other type.
        switch (viewType) {
            case 1: //top three
                view = layoutInflater.inflate(LayoutIds.row_leaderboard_toplayout, parent, false);
                viewHolder = new TopThreeViewHolder(view);
                break;

            case 3:
                view = layoutInflater.inflate(LayoutIds.progress_item, parent, false);
                viewHolder = new LoadingViewHolder(view);
                break;

            default:        //All remaining
                view = layoutInflater.inflate(LayoutIds.row_leaderboard_item, parent, false);
                viewHolder = new LeaderboardRowViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // items must not be null here, even though removeLoadingFooter checks for null.
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids move with insertions and removals and do not
        // identify a user.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // item type 1 is the top three block, 3 the loading footer
        if (items.get(position).getType() == 1) {
            return 1;
        } else if (items.get(position).getType() == 3) {
            return 3;
        }
        // Every type other than 1 and 3 is treated as an ordinary row. onCreateViewHolder's
        // default case relies on this.
        return 2;
    }

    public void removeLoadingFooter() {
        // Only a footer at the very end is removed, so calling this twice, or with no footer
        // present, does nothing.
        if (items != null && !items.isEmpty()) {
            if (items.get(items.size() - 1).getType() == 3) {
                items.remove(items.size() - 1);
                // Runs after the removal, so items.size() is the old last index.
                notifyItemRemoved(items.size());
            }
        }
    }

    /**
     * Each call appends one more footer, while removeLoadingFooter takes away only the last item,
     * so calls should pair up.
     */
    public void addLoadingFooter() {
        UserLeaderboardItem mItem = new UserLeaderboardItem();
        mItem.setType(3);
        // The footer carries no user. getItemViewType must keep it out of case 2, which
        // dereferences getUser.
        mItem.setUser(null);
        items.add(mItem);
        int idx = items.size() - 1;
        // Notifies only the new last position, e.g. 20 rows become 21 and position 20 is reported
        // as inserted.
        notifyItemInserted(idx);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // There is no try/catch here, unlike the other adapters, so an exception while binding
        // propagates.
        switch (holder.getItemViewType()) {
            case 1: //top three
                // The top-three item carries a list of users instead of one, and the view receives
                // the adapter's listener so it can report taps itself.
                TopThreeViewHolder.getTopThreeView((TopThreeViewHolder) holder).setUsers(items.get(position).getUsers(), listener);
                break;

            case 2:
                LeaderboardRowViewHolder mHolder = (LeaderboardRowViewHolder) holder;
                LeaderBoardUserModel user = items.get(position).getUser();

                // The rank indicator is shown only on the cached current user's row, and only when
                // getPreviousRank() is above 0.
                if (items.get(position).getUser().getId() == AppSettings.getCachedUserId(context)) {
                    if (items.get(position).getUser().getPreviousRank() > 0) {
                        // Every branch sets the indicator's visibility because rows are recycled;
                        // a row last bound to the current user would otherwise keep showing the
                        // indicator for someone else.
                        mHolder.ivRankIndicator.setVisibility(View.VISIBLE);
                        mHolder.ivRankIndicator.setImageResource(user.getIcon());
                    } else {
                        mHolder.ivRankIndicator.setVisibility(View.GONE);
                    }
                } else {
                    mHolder.ivRankIndicator.setVisibility(View.GONE);
                }

                mHolder.tvName.setText(user.getName());
                // If getRank returns an int, setText treats it as a string resource id rather than
                // as text.
                mHolder.tvRank.setText(user.getRank());

                if (!TextUtils.isEmpty(user.getProfileImageUrl())) {
                    mHolder.ivUserProfile.setAvatar(user.getDisplayName(), user.getProfileImageUrl());
                } else {
                    // An empty URL is passed explicitly, so the avatar falls back to the display
                    // name.
                    mHolder.ivUserProfile.setAvatar(user.getDisplayName(), "");
                }
                // A new listener is made on each bind and holds the position at bind time, so if
                // rows shift without a rebind, a tap reports the old position.
                mHolder.rootView.setOnClickListener(new DebouncedClickListener(new LeaderboardClickListener(this, position)));
                break;

            case 3:
                ((LoadingViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public LoadingViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(ViewIds.progressBar);

            // -1 means no theme button colour is set, so the spinner falls back to the resource
            // colour.
            if (ThemeUtils.getButtonBackgroundColor(v.getContext()) != -1) {
                // SRC_IN keeps the spinner's shape and replaces its colour; the tint is set once
                // when the holder is created, not on each bind.
                progressBar.getIndeterminateDrawable().setColorFilter(ThemeUtils.getButtonBackgroundColor(v.getContext()), PorterDuff.Mode.SRC_IN);
            } else {
                progressBar.getIndeterminateDrawable().setColorFilter(progressBar.getContext().getResources().getColor(ColorResources.social_feed_username_color), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    class TopThreeViewHolder extends RecyclerView.ViewHolder {

        public CustomViewLeaderboardTopThree topThreeView;

        public TopThreeViewHolder(View v) {
            super(v);
            // Looked up once per holder; each bind hands this view the users of the item at that
            // position.
            topThreeView = v.findViewById(ViewIds.cvTopThree);
        }

        /**
         * This static method sits in a non-static inner class, which compiles only with Java 16 or
         * later.
         */
        public static CustomViewLeaderboardTopThree getTopThreeView(TopThreeViewHolder holder) {
            return holder.topThreeView;
        }
    }

    class LeaderboardRowViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvRank;
        public UserProfileImageView ivUserProfile;
        public ImageView ivRankIndicator;
        public LinearLayout llRank;

        public View rootView;

        public LeaderboardRowViewHolder(View v) {
            super(v);
            // rootView is the whole inflated row, so the click listener set in onBindViewHolder
            // covers the entire row.
            rootView = v;
            this.tvName = v.findViewById(ViewIds.tvName);
            this.tvRank = v.findViewById(ViewIds.tvRank);
            this.ivUserProfile = v.findViewById(ViewIds.ivUserProfile);
            this.ivRankIndicator = v.findViewById(ViewIds.ivRankIndicator);
            this.llRank = v.findViewById(ViewIds.llRank);
        }
    }
}
