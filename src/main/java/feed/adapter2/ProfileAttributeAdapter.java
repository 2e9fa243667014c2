/*
 * Shows a list of UserProfileAttribute entries as label and value rows in a RecyclerView and
 * reports row taps. onCreateViewHolder inflates one row layout from the stored Context, and the
 * holder finds its text views and hides the arrow icon. onBindViewHolder fills the texts and
 * attaches an AttributeRowClickListener for that position. The listener reads this adapter through
 * the static getListener and getAttributes accessors, so it sees whatever the fields hold at tap
 * time.
 */
package feed.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.ui.DebouncedClickListener;

import com.cybenex.users.newmodels.UserProfileAttribute;

import java.util.ArrayList;

public class ProfileAttributeAdapter extends RecyclerView.Adapter<ProfileAttributeAdapter.AttributeViewHolder> {

    public ArrayList<UserProfileAttribute> attributes;
    public AttributeSelectionListener listener;
    public Context mContext;

    public ProfileAttributeAdapter(ArrayList<UserProfileAttribute> attributes, Context mContext, AttributeSelectionListener listener) {
        this.attributes = attributes;
        this.mContext = mContext;
        this.listener = listener;
    }

    public static AttributeSelectionListener getListener(ProfileAttributeAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Returns the raw list, so callers cast each element; AttributeRowClickListener casts it to
     * UserProfileAttribute.
     */
    public static ArrayList getAttributes(ProfileAttributeAdapter adapter) {
        return adapter.attributes;
    }

    @Override
    public int getItemCount() {
        return attributes.size();
    }

    @Override
    public void onBindViewHolder(AttributeViewHolder holder, int position) {
        // Any exception while binding, such as a position outside the list, is printed and leaves
        // the row partly bound instead of propagating to RecyclerView.
        try {
            // An empty label or value clears the text view, so a recycled holder does not keep
            // the previous row's text.
            if(!TextUtils.isEmpty(attributes.get(position).getAttributeLabel())){
                holder.tvTextTitle.setText(attributes.get(position).getAttributeLabel());
            } else {
                holder.tvTextTitle.setText("");
            }
            if(!TextUtils.isEmpty(attributes.get(position).getTextValue())){
                holder.tvTextContent.setText(attributes.get(position).getTextValue());
            } else {
                holder.tvTextContent.setText("");
            }
            // A new listener replaces the one from the holder's previous row on each bind. It
            // captures this position, so rows must be rebound after inserts or removals for taps
            // to report current indexes.
            holder.rootView.setOnClickListener(new DebouncedClickListener(new AttributeRowClickListener(this, position)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public AttributeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(LayoutIds.row_profile_text_layout, parent, false);
        return new AttributeViewHolder(view);
    }

    protected class AttributeViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTextTitle;
        public TextView tvTextContent;
        public ImageView ivNext;

        public View rootView;
        public AttributeViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            tvTextTitle = (TextView) itemView.findViewById(ViewIds.tvTextTitle);
            tvTextContent = (TextView) itemView.findViewById(ViewIds.tvTextContent);
            ivNext = (ImageView) itemView.findViewById(ViewIds.ivNext);
            // The arrow icon is hidden once, at creation, and nothing in this adapter shows it
            // again.
            ivNext.setVisibility(View.GONE);
        }
    }

    public interface AttributeSelectionListener {
        void onAttributeSelected(UserProfileAttribute attr, int position);
    }
}
