/*
 * Displays a list of UserData as selected-user rows with a progress footer, where a null list
 * entry stands for the footer. getItemViewType maps null to -1 and other entries to 2.
 * onCreateViewHolder inflates the matching layout and holder for each code. onBindViewHolder
 * either shows the progress bar or fills the name, optional title and avatar. Taps on the selected
 * marker go through UserRowClickListener, which reads the listener back through the static
 * getListener accessor.
 */
package feed.adapter2;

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
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.theme.ThemeUtils;
import app.ui.DebouncedClickListener;

import com.cybenex.base.model.UserData;
import com.cybenex.customview.UserProfileImageView;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

public class SelectedUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<UserData> users;
    public SelectedUserListener listener;
    /**
     * Starts as true; while true, a non-empty user title is shown under the name.
     */
    public boolean showTitle = true;

    public SelectedUserAdapter(SelectedUserListener listener, ArrayList<UserData> users) {
        this.users = users;
        this.showTitle = showTitle;
        this.listener = listener;
    }

    public static SelectedUserListener getListener(SelectedUserAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        View view;

        // Exceptions during inflation are logged with this class name and the message, and null is
        // returned. A view type with no case also yields null, because viewHolder stays unset.
        try {
            switch (viewType) {
                case 1:
                    view = layoutInflater.inflate(LayoutIds.interaction_selected_user_row, parent, false);
                    viewHolder = new LocationViewHolder(view);
                    break;
                case 2:
                    view = layoutInflater.inflate(LayoutIds.interaction_selected_user_row, parent, false);
                    viewHolder = new SelectedUserViewHolder(view);
                    break;
                case -1:
                    view = layoutInflater.inflate(LayoutIds.progress_item, parent, false);
                    viewHolder = new LoadingViewHolder(view);
                    break;
            }

            return viewHolder;
        } catch (Exception e) {
            Utilities.Log(String.format("Class name : %1$s, %2$s", SelectedUserAdapter.class.getName(), e.getMessage()));
            return null;
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return users != null ? users.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // a null entry is the loading footer
        if (users.get(position) == null) {
            return -1;
        } else if (users.get(position) instanceof UserData) {
            return 2;
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips a null holder. Bind errors are caught and logged, leaving the row partly filled.
        if (holder != null) {
            try {
                // The switch uses the holder's own view type, so only type -1 holders are cast to
                // LoadingViewHolder and only type 2 holders to SelectedUserViewHolder.
                switch (holder.getItemViewType()) {
                    case -1:
                        ((LoadingViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                        break;

                    case 2:
                        UserData mUserData = users.get(position);
                        SelectedUserViewHolder userViewHolder = (SelectedUserViewHolder) holder;
                        userViewHolder.firstName.setText(Utilities.getUserName(mUserData.getFirstName(), mUserData.getLastName()));

                        // The title is trimmed before display. When there is none, the view is set
                        // GONE, so a recycled row drops the previous user's title.
                        if (showTitle && !TextUtils.isEmpty(mUserData.getTitle())) {
                            userViewHolder.tvTitle.setVisibility(View.VISIBLE);
                            userViewHolder.tvTitle.setText(mUserData.getTitle().trim());
                        } else {
                            userViewHolder.tvTitle.setVisibility(View.GONE);
                        }

                        // Every bound user row shows the selected marker, and that marker, not the
                        // whole row, receives the click listener.
                        userViewHolder.rlSelected.setVisibility(View.VISIBLE);
                        userViewHolder.ivUser.setAvatar(Utilities.getName(mUserData.getFirstName(), mUserData.getLastName()), mUserData.getDisplayImageUrl());

                        // The listener captures both the position and the UserData at bind time,
                        // so the callback gets this user object even if the list changes before
                        // the tap.
                        userViewHolder.rlSelected.setOnClickListener(new DebouncedClickListener(new UserRowClickListener(this, position, mUserData)));
                        break;
                }
            } catch (Exception e) {
                Utilities.Log(e);
            }
        }
    }

    public interface SelectedUserListener {
        /**
         * Called with the bound position and user when a row's selected marker is tapped.
         */
        void onSelectedUserAction(int position, UserData userData);
    }

    class SelectedUserViewHolder extends RecyclerView.ViewHolder {
        public UserProfileImageView ivUser;
        public TextView firstName;
        public TextView tvTitle;
        public RelativeLayout rlMain;
        public RelativeLayout rlSelected;

        public SelectedUserViewHolder(View v) {
            super(v);
            tvTitle = v.findViewById(ViewIds.tvTitle);
            firstName = v.findViewById(ViewIds.firstName);
            ivUser = v.findViewById(ViewIds.top_user_image);
            rlMain = v.findViewById(ViewIds.rlMain);
            rlSelected = v.findViewById(ViewIds.rlSelected);
        }
    }

    class LocationViewHolder extends RecyclerView.ViewHolder {
        public TextView locationName;
        public TextView cityName;
        public TextView tvDistance;
        public TextView tvMiles;
        public TextView state;
        public ImageView imageView;

        public LocationViewHolder(View itemView) {
            super(itemView);
            this.locationName = itemView.findViewById(ViewIds.LocationName);
            this.cityName = itemView.findViewById(ViewIds.City);
            this.state = itemView.findViewById(ViewIds.state);
            this.tvDistance = itemView.findViewById(ViewIds.tvDistance);
            this.tvMiles = itemView.findViewById(ViewIds.tvMiles);
            this.imageView = itemView.findViewById(ViewIds.location_image);
        }
    }

    /**
     * Holder for the progress footer; it tints the indeterminate spinner once, at creation.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public LoadingViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(ViewIds.progressBar);

            // A theme button colour other than -1 tints the spinner; otherwise the
            // social_feed_username_color resource is used. When the first lookup succeeds, the
            // theme lookup runs a second time.
            if (ThemeUtils.getButtonBackgroundColor(v.getContext()) != -1) {
                progressBar.getIndeterminateDrawable().setColorFilter(ThemeUtils.getButtonBackgroundColor(v.getContext()), PorterDuff.Mode.SRC_IN);
            } else {
                progressBar.getIndeterminateDrawable().setColorFilter(progressBar.getContext().getResources().getColor(ColorResources.social_feed_username_color), PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
