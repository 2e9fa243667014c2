/*
 * Shows a list of users and groups held in a shared UserData list. A null entry is a progress row,
 * an entry whose isHeader() is true is a section title, and any other entry is a selectable row.
 * Row clicks pass through a DebouncedClickListener to UserRowClickListener, which flips the
 * entry's selected flag, rebinds the row and reports to the UserSelectionListener. addProgressItem
 * and removeProgressItem append and drop a trailing null while more data loads.
 */
package chat.ui;

import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.R;
import app.helpers.ImageLoader;
import app.theme.ThemeUtils;
import app.ui.DebouncedClickListener;

import com.cybenex.base.model.UserData;
import com.cybenex.customview.UserProfileImageView;
import com.cybenex.util.Utilities;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Adapter for a selectable list of users and groups, with header and progress rows
 */
public class UserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so adding or removing progress rows also changes the caller's list.
     */
    private ArrayList<UserData> userList;

    private UserSelectionListener listener;

    // the progress item type-code
    private static final int PROGRESS_ITEM_TYPE = -1;
    private final int ITEM_TYPE = 2, USER_HEADER_TYPE = 3;


    public UserListAdapter(UserSelectionListener listener, ArrayList<UserData> userList) {
        this.userList = userList;
        this.listener = listener;
    }

    /**
     * An unknown view type, or an inflation exception (which is logged), ends in null.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        try {
            switch (viewType) {
                case PROGRESS_ITEM_TYPE:
                    v = inflater.inflate(R.layout.progress_item, parent, false);
                    return new ProgressViewHolder(v);
                case ITEM_TYPE:
                    v = inflater.inflate(R.layout.user_developers_row, parent, false);
                    return new UserRowViewHolder(v);
                case USER_HEADER_TYPE:
                    v = inflater.inflate(R.layout.chat_list_header, parent, false);
                    return new UserHeaderViewHolder(v);
            }
        } catch (Exception ex) {
            Utilities.Log(ex);
        }

        return null;
    }

    /**
     * Clears any pending avatar load and the current drawable so a reused row does not show the
     * previous user's image.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        try {
            if (holder instanceof UserRowViewHolder) {
                UserRowViewHolder rowViewHolder = (UserRowViewHolder) holder;
                ImageLoader.getInstance().clear(rowViewHolder.ivUser);
                rowViewHolder.ivUser.setImageDrawable(null);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return userList != null ? userList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The null check must come first, since a progress row has no object to ask isHeader() of.
        if (userList.get(position) == null) {
            return PROGRESS_ITEM_TYPE;
        } else if (userList.get(position).isHeader()) {
            return USER_HEADER_TYPE;
        } else {
            return ITEM_TYPE;
        }
    }

    public void removeProgressItem() {
        if (userList != null && !userList.isEmpty()) {
            // Removes only a trailing null. Notifying at the new size points at the old last
            // index: a list of 21 with null at 20 shrinks to 20 and notifies removal at 20.
            if (userList.get(userList.size() - 1) == null) {
                userList.remove(userList.size() - 1);
                notifyItemRemoved(userList.size());
            }
        }
    }


    /**
     * A null list throws NullPointerException. Calling twice adds two null rows, while
     * removeProgressItem removes only the last one.
     */
    public void addProgressItem() throws NullPointerException, ArrayIndexOutOfBoundsException {
        userList.add(null);
        // Signals an insertion at the appended index.
        notifyItemInserted(userList.size() - 1);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // For progress rows user is null. The branch is chosen from the holder's view type, not
        // from user.
        UserData user = userList.get(i);

        if (holder != null) {
            try {
                switch (holder.getItemViewType()) {
                    case PROGRESS_ITEM_TYPE:
                        ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                        progressViewHolder.progressBar.setVisibility(View.VISIBLE);
                        break;
                    case ITEM_TYPE:
                        UserRowViewHolder userRowViewHolder = (UserRowViewHolder) holder;
                        //Row display
                        userRowViewHolder.rlMain.setVisibility(View.VISIBLE);

                        // if usergroup row then get the group name from userdata object
                        if (!TextUtils.isEmpty(user.getGroupName())) {
                            userRowViewHolder.firstName.setText(user.getGroupName());
                            userRowViewHolder.ivUser.setAvatarAndGroupFlag(Utilities.getName(user.getGroupName(), ""), user.getDisplayImageUrl(), true);
                        } else {
                            userRowViewHolder.firstName.setText(Utilities.getUserName(user.getFirstName(), user.getLastName()));
                            userRowViewHolder.ivUser.setAvatarAndGroupFlag(Utilities.getName(user.getFirstName(), user.getLastName()), user.getDisplayImageUrl(), false);
                        }
                        if (user.isSelected()) {
                            userRowViewHolder.rlMain.setBackgroundColor(userRowViewHolder.itemView.getContext().getResources().getColor(R.color.message_selection_bg));
                        } else {

                            userRowViewHolder.rlMain.setBackgroundColor(userRowViewHolder.itemView.getContext().getResources().getColor(R.color.white));
                        }
                        // The listener captures index i as of this bind. A later insert or removal
                        // above this row is only picked up once the row is bound again.
                        userRowViewHolder.rlMain.setOnClickListener(new DebouncedClickListener(new UserRowClickListener(UserListAdapter.this, user, i)));
                        break;

                    case USER_HEADER_TYPE:
                        UserHeaderViewHolder headerViewHolder = (UserHeaderViewHolder) holder;
                        // A header's title is its first name. A null entry here throws inside the
                        // try and is logged.
                        headerViewHolder.headerTitle.setText(Objects.requireNonNull(user).getFirstName());
                        break;
                }

            } catch (Exception ex) {
                Utilities.Log(ex);
            }
        }
    }

    private class ProgressViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
            // When ThemeUtils reports -1 for the button color, the spinner is tinted with the
            // fallback resource color instead.
            if (ThemeUtils.getButtonBackgroundColor(v.getContext()) != -1) {
                progressBar.getIndeterminateDrawable().setColorFilter(ThemeUtils.getButtonBackgroundColor(v.getContext()), PorterDuff.Mode.SRC_IN);
            } else {
                progressBar.getIndeterminateDrawable().setColorFilter(progressBar.getContext().getResources().getColor(R.color.social_feed_username_color), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    class UserRowViewHolder extends RecyclerView.ViewHolder {
        public UserProfileImageView ivUser;
        public TextView firstName;
        public TextView tvTitle;
        public RelativeLayout rlMain;
        public RelativeLayout rlSelected;
        public ImageView ivStatus;

        public UserRowViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            firstName = view.findViewById(R.id.firstName);
            ivUser = view.findViewById(R.id.top_user_image);
            rlMain = view.findViewById(R.id.rlMain);
            rlSelected = view.findViewById(R.id.rlSelected);
            ivStatus = view.findViewById(R.id.ivStatus);
        }
    }


    class UserHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView headerTitle;

        public UserHeaderViewHolder(View view) {
            super(view);
            headerTitle = view.findViewById(R.id.tvHeader);
        }
    }

    /**
     * Lets UserRowClickListener reach the listener passed to the constructor.
     */
    UserSelectionListener getListener() {
        return listener;
    }

    /**
     * onUserClick runs after the entry's selected flag has already been flipped.
     */
    public interface UserSelectionListener {
        void onUserClick(int position, UserData data);
    }

}
