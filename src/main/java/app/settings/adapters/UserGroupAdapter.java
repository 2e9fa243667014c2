/*
 * Shows user group attributes as horizontal chips, each with an avatar built from its label, a
 * name and a delete icon. Each bind attaches a ChipDeleteClickListener that carries the position
 * and attribute. A tap on the icon reaches the RemoveListener given to setListener, which is read
 * through getListener at tap time. The adapter never removes items itself, and the list passed to
 * the constructor is used directly.
 */
package app.settings.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import com.cybenex.customview.UserProfileImageView;
import com.cybenex.users.newmodels.UserProfileAttribute;
import com.cybenex.util.Utilities;

import java.util.List;

public class UserGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<UserProfileAttribute> items;
    public RemoveListener listener;
    public boolean deletable;

    /**
     * Implemented by the caller; receives the position and attribute captured when the tapped chip
     * was bound.
     */
    public interface RemoveListener {
        public void onRemove(int position, UserProfileAttribute userProfileAttribute);
    }

    public UserGroupAdapter(List<UserProfileAttribute> items, boolean deletable) {
        this.deletable = deletable;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView;
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // If inflation throws, the exception is printed and null is returned in place of a holder.
        try {
            rootView = inflater.inflate(LayoutIds.row_usergroup_horizontal_select, parent, false);
            return new UserGroupViewHolder(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            UserGroupViewHolder viewHolder = (UserGroupViewHolder) holder;
            UserProfileAttribute finalCurrentSelectedAttribute = items.get(position);
            viewHolder.tvName.setText(items.get(position).getAttributeLabel());
            viewHolder.ivDelete.setVisibility(View.VISIBLE);
            // Bringing the icon to the front draws it above its sibling views so it can receive
            // the tap.
            viewHolder.ivDelete.bringToFront();
            viewHolder.ivImage.setAvatar(Utilities.getName(items.get(position).getAttributeLabel(), ""), "");

            // Position and attribute are captured at bind time, so rows must be rebound after the
            // list changes for the reported position to match.
            viewHolder.ivDelete.setOnClickListener(new ChipDeleteClickListener(this, position, finalCurrentSelectedAttribute));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setListener(RemoveListener listener) {
        this.listener = listener;
    }

    /**
     * Returning the position gives every row its own view type, so a recycled holder is reused
     * only for the same position; onCreateViewHolder ignores the code.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    private class UserGroupViewHolder extends RecyclerView.ViewHolder {
        public UserProfileImageView ivImage;
        public TextView tvName;
        public ImageView ivDelete;

        public UserGroupViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(ViewIds.tvLocationName);
            ivImage = itemView.findViewById(ViewIds.iv_LocationImage);
            ivDelete = itemView.findViewById(ViewIds.ivDelete);
        }
    }

    /**
     * Used by ChipDeleteClickListener; returns null until setListener is called.
     */
    public static RemoveListener getListener(UserGroupAdapter adapter) {
        return adapter.listener;
    }
}
