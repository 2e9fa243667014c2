/*
 * Shows a row of user avatars with shortened names, optionally with a delete icon, and a see-more
 * tile wherever the users list holds null. The caller can cap the row count with setTotalCount and
 * supply a remaining count with setRemainingCount; the tile's number is worked out from those two.
 * Clicks go through the debounced UserItemClickListener, SeeMoreClickListener and
 * UserDeleteClickListener, which read this adapter's public users list and listeners. The display
 * type sizes and borders the views at the moment holders are created.
 */
package app.feed.adapters;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.theme.ThemeUtils;
import app.ui.DebouncedClickListener;

import com.cybenex.base.model.UserData;
import com.cybenex.content.views.RecognizedUserView;
import com.cybenex.customview.UserProfileImageView;
import com.cybenex.util.Utilities;

import java.util.List;

public class RecognizedUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public OnUserItemClickListener itemClickListener;
    public OnUserDeleteListener deleteListener;
    public List<UserData> users;
    /**
     * 0 leaves the count tile's background as the layout draws it; any other value is used as its
     * fill colour.
     */
    public int countBackgroundColor = 0;
    public boolean showDelete;
    /**
     * 0 keeps the layout's name colour; only the first constructor sets this field.
     */
    public int textColor;

    /**
     * When non-zero, this replaces the list size as the item count.
     */
    public int totalCount = 0;
    /**
     * The tile shows remainingCount - (totalCount - 1). For example, with remainingCount 10 and
     * totalCount 4 it reads +7.
     */
    public int remainingCount = 0;

    public RecognizedUserView.DisplayType displayType = RecognizedUserView.DisplayType.DEFAULT;

    /**
     * The constructors differ in which colour they set; the one without a display type keeps
     * DEFAULT.
     */
    public RecognizedUserAdapter(int textColor, List<UserData> users, RecognizedUserView.DisplayType displayType, boolean showDelete) {

        this.showDelete = showDelete;
        this.users = users;
        this.displayType = displayType;
        this.textColor = textColor;
    }

    public RecognizedUserAdapter(int countBackgroundColor, RecognizedUserView.DisplayType displayType, List<UserData> users, boolean showDelete) {

        this.showDelete = showDelete;
        this.users = users;
        this.displayType = displayType;
        this.countBackgroundColor = countBackgroundColor;
    }

    public RecognizedUserAdapter( List<UserData> users, boolean showDelete ) {

        this.showDelete = showDelete;
        this.users = users;
    }

    public interface OnUserItemClickListener {

        void onItemClick(int position, UserData data);
    }

    public interface OnUserDeleteListener {

        void onDelete(int position, UserData data);
    }

    public void setItemClickListener(OnUserItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder recyclerViewHolder = null;

        try {
            // Type 0 is a user row and any other type is the see-more tile. Inflation errors are
            // logged with the class name and null is returned.
            if (viewType == 0) {
                View row = inflater.inflate(LayoutIds.row_recognaizeduser, parent, false);
                recyclerViewHolder = new UserViewHolder(row);
            } else {
                View row = inflater.inflate(LayoutIds.row_recognized_user_see_more, parent, false);
                recyclerViewHolder = new SeeMoreViewHolder(row);
            }
        } catch (Exception e) {
            Utilities.Log(String.format("Class name : %1$s, %2$s", RecognizedUserAdapter.class.getName(), e.getMessage()));
        }

        return recyclerViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks where the see-more tile goes.
        if (users.get(position) != null) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        try {
            if (getItemViewType(position) == 0) {

                if (textColor != 0) {

                    ((UserViewHolder) holder).tvUserName.setTextColor(textColor);
                }

                ((UserViewHolder) holder).tvUserName.setVisibility(View.VISIBLE);
                ((UserViewHolder) holder).tvUserName.setText(Utilities.getNameWithLastInitials(users.get(position).getFirstName(), users.get(position).getLastName()));
                ((UserViewHolder) holder).ivUserProfile.setAvatarAndGroupFlag(Utilities.getName(users.get(position).getFirstName(), users.get(position).getLastName()), users.get(position).getDisplayImageUrl(), false);
                ((UserViewHolder) holder).ivDeleteUser.setVisibility(showDelete ? View.VISIBLE : View.GONE);

                // In delete mode this bind attaches no row click listener, so a tap on the delete
                // icon goes to its own handler.
                if (!showDelete)
                    ((UserViewHolder) holder).itemView.setOnClickListener(new DebouncedClickListener(new UserItemClickListener(this, position)));
            } else {

                ((SeeMoreViewHolder) holder).tvUserName.setVisibility(View.VISIBLE);
                ((SeeMoreViewHolder) holder).tvUserName.setText(((SeeMoreViewHolder) holder).itemView.getContext().getResources().getString(StringResources.see_more));
                ((SeeMoreViewHolder) holder).tvUserName.setTextColor(((SeeMoreViewHolder) holder).itemView.getContext().getResources().getColor(ColorResources.text_color));

                // The count text is black on the 70dp bordered tile used for birthday, anniversary
                // and recognition, and white for the other display types.
                if (displayType == RecognizedUserView.DisplayType.BIRTHDAY || displayType == RecognizedUserView.DisplayType.ANNIVERSARY || displayType == RecognizedUserView.DisplayType.RECOGNITION) {
                    ((SeeMoreViewHolder) holder).ivCount.setTextColor(((SeeMoreViewHolder) holder).itemView.getContext().getResources().getColor(ColorResources.black));
                }
                else {

                    ((SeeMoreViewHolder) holder).ivCount.setTextColor(((SeeMoreViewHolder) holder).itemView.getContext().getResources().getColor(ColorResources.white));
                }

                ((SeeMoreViewHolder) holder).ivCount.setText("+" + String.valueOf(remainingCount - (totalCount - 1)));

                if (countBackgroundColor != 0) {

                    ThemeUtils.setBackgroundFillColor(((SeeMoreViewHolder) holder).ivCount, countBackgroundColor);
                }

                ((SeeMoreViewHolder) holder).itemView.setOnClickListener(new DebouncedClickListener(new SeeMoreClickListener(this,position)));
            }
        } catch (Exception e) {
            Utilities.Log(String.format("Class name : %1$s, %2$s", RecognizedUserAdapter.class.getName(), e.getMessage()));
        }
    }

    @Override
    public int getItemCount() {

        // Example: with totalCount 5 and ten users, five rows are shown. With totalCount 0 the
        // full list size is used, and a null list gives zero.
        return totalCount != 0 ? totalCount : ((users != null) ? users.size() : 0);
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        public TextView tvUserName;
        public UserProfileImageView ivUserProfile;
        public ImageView ivDeleteUser;

        public UserViewHolder(View itemView) {
            super(itemView);

            tvUserName = (TextView) itemView.findViewById(ViewIds.tvUserName);
            ivUserProfile = (UserProfileImageView) itemView.findViewById(ViewIds.ivUserProfile);
            ivDeleteUser = (ImageView) itemView.findViewById(ViewIds.ivDeleteUser);

            // Reads the adapter's display type when the holder is made, so later changes to
            // displayType do not resize existing holders. For birthday, anniversary and
            // recognition the avatar is a centred 70dp square with a border; other types keep the
            // layout size with no border.
            if (displayType == RecognizedUserView.DisplayType.BIRTHDAY || displayType == RecognizedUserView.DisplayType.ANNIVERSARY || displayType == RecognizedUserView.DisplayType.RECOGNITION) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Utilities.dpToPx(70, itemView.getResources()), Utilities.dpToPx(70, itemView.getResources()));
                params.gravity = Gravity.CENTER;
                ivUserProfile.setLayoutParams(params);
                ivUserProfile.setBorder(true);
            } else {
                ivUserProfile.setBorder(false);
            }

            // The listener gets this holder rather than a position, so it looks up the current
            // adapter position at click time.
            ivDeleteUser.setOnClickListener(new DebouncedClickListener(new UserDeleteClickListener(this,RecognizedUserAdapter.this)));
        }
    }

    private class SeeMoreViewHolder extends RecyclerView.ViewHolder {

        public TextView tvUserName;
        public TextView ivCount;

        public SeeMoreViewHolder(View itemView) {
            super(itemView);

            tvUserName = (TextView) itemView.findViewById(ViewIds.tvUserName);
            ivCount = (TextView) itemView.findViewById(ViewIds.ivCount);

            if (displayType == RecognizedUserView.DisplayType.BIRTHDAY || displayType == RecognizedUserView.DisplayType.ANNIVERSARY || displayType == RecognizedUserView.DisplayType.RECOGNITION) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Utilities.dpToPx(70, itemView.getResources()), Utilities.dpToPx(70, itemView.getResources()), Gravity.CENTER);
                params.gravity = Gravity.CENTER;
                ivCount.setLayoutParams(params);

                // The cast requires the count view's background to be a GradientDrawable, which
                // then gets a 2dp white outline.
                GradientDrawable gradient = (GradientDrawable) ivCount.getBackground();
                gradient.setStroke(Utilities.dpToPx(2, itemView.getResources()), Color.WHITE);
            }
        }
    }

    /**
     * The value is only stored; no notify call is made, so the count takes effect on the next
     * layout or data change.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setRemainingCount(int remainingCount) {
        this.remainingCount = remainingCount;
    }

    public void setDeleteListener(OnUserDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }
}
