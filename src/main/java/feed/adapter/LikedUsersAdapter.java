/*
 * RecyclerView adapter that lists users and marks each row with an icon chosen by a numeric type,
 * with a null list entry standing for a trailing loading row. Here view type 0 is a user row and 1
 * is the progress row, the reverse of ChannelPickAdapter's numbering. onBindViewHolder fills in
 * the name, avatar, title and icon. A row tap goes through UserClickListener to the
 * UserSelectListener. addLoadingItem and removeLoadingItem add and remove the null placeholder in
 * the caller's list.
 */
package feed.adapter;

import android.graphics.PorterDuff;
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

import java.util.List;

public class LikedUsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Chooses the row icon and has nothing to do with the RecyclerView view type: 1 or 2 give one
     * drawable, 7 another, and every other value a third.
     */
    public int type;
    public UserSelectListener selectListener;
    /**
     * The caller's list, used directly; null elements are loading rows.
     */
    public List<UserData> users;

    public LikedUsersAdapter(int type, UserSelectListener selectListener, List<UserData> users) {
        this.type = type;
        this.selectListener = selectListener;
        this.users = users;
    }

    /**
     * Static accessor that UserClickListener uses to reach the listener when a row is clicked.
     */
    public static UserSelectListener getSelectListener(LikedUsersAdapter adapter) {
        return adapter.selectListener;
    }

    /**
     * Type 1 inflates the progress layout; type 0 and any other type inflate the user row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        try {
            RecyclerView.ViewHolder viewHolder;
            switch (viewType) {
                case 0:
                    View viewUser = inflater.inflate(LayoutIds.he_likes_list, parent, false);
                    viewHolder = new UserViewHolder(viewUser);
                    break;
                case 1:
                    View viewLoading = inflater.inflate(LayoutIds.progress_item, parent, false);
                    viewHolder = new ProgressViewHolder(viewLoading);
                    break;
                default:
                    View viewUser1 = inflater.inflate(LayoutIds.he_likes_list, parent, false);
                    viewHolder = new UserViewHolder(viewUser1);
                    break;
            }
            return viewHolder;
        } catch (Exception e) {
            // Any exception while inflating is logged, and the method then returns null instead of
            // a holder.
            Utilities.Log(e);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // The count includes the loading placeholder, so two users plus a trailing null give 3.
        return users.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null marks the loading row, type 1; real users are type 0.
        return users.get(position) == null ? 1 : 0;
    }

    /**
     * Caches the user row's views: rlUser takes the click, and ivSelected shows the icon chosen by
     * type.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {
        public TextView tvUser;
        public TextView tvTitle;
        public UserProfileImageView ivUser;
        public View vSeparator;
        public RelativeLayout rlUser;
        public ImageView ivSelected;

        public UserViewHolder(View itemView) {
            super(itemView);
            tvUser     = (TextView) itemView.findViewById(ViewIds.tvUser);
            tvTitle    = (TextView) itemView.findViewById(ViewIds.tvTitle);
            ivUser     = (UserProfileImageView) itemView.findViewById(ViewIds.ivUser);
            rlUser     = (RelativeLayout) itemView.findViewById(ViewIds.rlUser);
            vSeparator = itemView.findViewById(ViewIds.vSeparator);
            ivSelected = (ImageView) itemView.findViewById(ViewIds.ivSelected);
        }
    }

    /**
     * Removes the last element only when it is null. A null list, an empty list or a real last
     * user leaves everything unchanged.
     */
    public void removeLoadingItem() {
        if (users != null && !users.isEmpty() && (users.get(users.size() - 1) == null)) {
            users.remove(users.size() - 1);
            // After removal, size() equals the removed index: four entries with the null at index
            // 3 leave size 3, so 3 is reported.
            notifyItemRemoved(users.size());
        }
    }

    /**
     * The throws clause names unchecked exceptions only, so callers are not forced to catch them;
     * a null list fails on add.
     */
    public void addLoadingItem() throws NullPointerException, ArrayIndexOutOfBoundsException {
        users.add(null);
        notifyItemInserted(users.size() - 1);
    }

    /**
     * Switches on the holder's own view type rather than reading the list again, and skips a null
     * holder left by a failed onCreateViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        if (vh != null) {
            try {
                switch (vh.getItemViewType()) {
                    case 0:
                        UserViewHolder userViewHolder = (UserViewHolder) vh;
                        // A type 0 holder is bound to a non-null entry, since getItemViewType
                        // gives 0 only for real users.
                        UserData userData = users.get(position);

                        // Each bind creates a debounced listener that holds this user object
                        // rather than the position, so a tap always reports the user shown at bind
                        // time.
                        userViewHolder.rlUser.setOnClickListener(new DebouncedClickListener(new UserClickListener( this, userData)));
                        userViewHolder.tvUser.setText(Utilities.getUserName(userData.getFirstName(), userData.getLastName()));
                        userViewHolder.ivUser.setAvatar(Utilities.getName(userData.getFirstName(), userData.getLastName()), userData.getDisplayImageUrl());

                        // For example, type 2 gets ic_celebrat_count, type 7 gets
                        // ic_applause_count, and type 0 or 3 gets ic_all_likes.
                        if(type == 1 || type == 2)
                            userViewHolder.ivSelected.setImageResource(DrawableIds.ic_celebrat_count);
                        else if(type == 7)
                            userViewHolder.ivSelected.setImageResource(DrawableIds.ic_applause_count);
                        else
                            userViewHolder.ivSelected.setImageResource(DrawableIds.ic_all_likes);

                        // An empty title clears the previous text, so a recycled row shows no
                        // stale title.
                        if (!TextUtils.isEmpty(userData.getTitle())) {
                            userViewHolder.tvTitle.setText(userData.getTitle());
                        } else {
                            userViewHolder.tvTitle.setText("");
                        }
                        break;
                    case 1:
                        ProgressViewHolder progressViewHolder = (ProgressViewHolder) vh;
                        progressViewHolder.progressBar.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // Any binding exception, such as a failed cast or a null field, is logged and the
                // row is left as it was.
                Utilities.Log(e);
            }
        }
    }

    /**
     * Colours the spinner with the theme button colour, or with social_feed_username_color when
     * ThemeUtils returns -1.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(ViewIds.progressBar);

            if (ThemeUtils.getButtonBackgroundColor(v.getContext()) != -1) {
                progressBar.getIndeterminateDrawable().setColorFilter(ThemeUtils.getButtonBackgroundColor(v.getContext()), PorterDuff.Mode.SRC_IN);
            } else {
                progressBar.getIndeterminateDrawable().setColorFilter(progressBar.getContext().getResources().getColor(ColorResources.social_feed_username_color), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * Receives the user whose row was tapped, as stored when that row was last bound.
     */
    public interface UserSelectListener {
        void onUserSelected(final UserData userData);
    }

}
