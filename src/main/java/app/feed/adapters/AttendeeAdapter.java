/*
 * Shows attendees with name, avatar and an optional title, plus a loading row. getItemViewType
 * maps a null entry in the list to type -1, and onCreateViewHolder inflates a ProgressViewHolder
 * for it. Every other entry is type 2 and gets an AttendeeViewHolder. onBindViewHolder switches on
 * the holder's own type, so each cast matches the holder that was created for it. The listener is
 * stored, but its interface declares no methods.
 */
package app.feed.adapters;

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

import com.cybenex.content.new_models.Attendee;
import com.cybenex.customview.UserProfileImageView;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

public class AttendeeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This list may be null, in which case getItemCount reports zero rows. Null elements inside it
     * stand for loading rows.
     */
    public ArrayList<Attendee> attendees;
    public AttendeeListener listener;
    /**
     * When this is false, binding never touches tvTitle, so it stays as the layout defines it.
     */
    public boolean showTitle;

    public interface AttendeeListener {
    }

    public AttendeeAdapter(AttendeeListener listener, ArrayList<Attendee> attendees, boolean showTitle) {
        this.attendees = attendees;
        this.showTitle = showTitle;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder stays null if inflation throws, because the exception is only logged.
        RecyclerView.ViewHolder viewholder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        try {
            if (viewType == 2) {
                View v = inflater.inflate(LayoutIds.user_developers_row, parent, false);
                viewholder = new AttendeeViewHolder(v);
            } else if (viewType == -1) {
                View v = inflater.inflate(LayoutIds.progress_item, parent, false);
                viewholder = new ProgressViewHolder(v);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
        return viewholder;
    }

    @Override
    public int getItemViewType(int position) {
        // a null entry stands for the loading row
        return attendees.get(position) == null ? -1 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // For a loading row this entry is null, but only case 2 reads it, so nothing dereferences
        // it.
        Attendee attendee = attendees.get(position);
        if (holder != null) {
            try {
                switch (holder.getItemViewType()) {
                    case 2:
                        AttendeeViewHolder viewHolder = (AttendeeViewHolder) holder;
                        viewHolder.rlMain.setVisibility(View.VISIBLE);
                        // The name text and the avatar are both built from first and last name,
                        // through two different Utilities helpers.
                        viewHolder.firstName.setText(Utilities.getUserName(attendee.getUserData().getFirstName(), attendee.getUserData().getLastName()));
                        viewHolder.ivUser.setAvatar(Utilities.getName(attendee.getUserData().getFirstName(), attendee.getUserData().getLastName()), attendee.getUserData().getDisplayImageUrl());
                        if (showTitle) {
                            // A null or empty title hides the view with GONE, so it takes no
                            // space. VISIBLE is set again whenever a title exists, because an
                            // earlier bind may have hidden the view.
                            if (!TextUtils.isEmpty(attendee.getUserData().getTitle())) {
                                viewHolder.tvTitle.setVisibility(View.VISIBLE);
                                viewHolder.tvTitle.setText(attendee.getUserData().getTitle());
                            } else {
                                viewHolder.tvTitle.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case -1:
                        ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                        progressViewHolder.progressBar.setVisibility(View.VISIBLE);
                        break;
                }
            } catch (Exception e) {
                Utilities.Log(e);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return attendees != null ? attendees.size() : 0;
    }

    class AttendeeViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public UserProfileImageView ivUser;
        public TextView firstName;
        public RelativeLayout rlMain, rlSelected;
        public ImageView ivStatus;

        public AttendeeViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(ViewIds.tvTitle);
            firstName = (TextView) itemView.findViewById(ViewIds.firstName);
            ivUser = (UserProfileImageView) itemView.findViewById(ViewIds.top_user_image);
            rlMain = (RelativeLayout) itemView.findViewById(ViewIds.rlMain);
            rlSelected = (RelativeLayout) itemView.findViewById(ViewIds.rlSelected);
            ivStatus = (ImageView) itemView.findViewById(ViewIds.ivStatus);
        }
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(ViewIds.progressBar);
            // A return of -1 means there is no theme colour, and social_feed_username_color is
            // used instead. SRC_IN tints the spinner's drawable while keeping its shape.
            if (ThemeUtils.getButtonBackgroundColor(v.getContext()) != -1) {
                progressBar.getIndeterminateDrawable().setColorFilter(ThemeUtils.getButtonBackgroundColor(v.getContext()), PorterDuff.Mode.SRC_IN);
            } else {
                progressBar.getIndeterminateDrawable().setColorFilter(progressBar.getContext().getResources().getColor(ColorResources.social_feed_username_color), PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
