/*
 * RecyclerView adapter that shows MediaTypeItem entries as either list rows or grid cells, and
 * forwards taps as type strings. The layoutType field drives everything: getItemViewType maps LIST
 * to view type 1 and every other value, including null, to 0. onCreateViewHolder and
 * onBindViewHolder both branch on that number. Each bind attaches a new click listener holding
 * this adapter and the position. On a tap, that listener reads the item's type and passes it to
 * clickListener, which setClickListener installs.
 */
package app.mediapicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import java.util.ArrayList;

public class MediaTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public so the per-item click listeners can read it at click time; while it is null, taps do
     * nothing.
     */
    public MediaTypeAdapter.OnTypeSelectedListener clickListener;
    /**
     * Read by position both at bind and at click time. If it is changed without notifying the
     * adapter, stored positions can point to other items or past the end.
     */
    public ArrayList<MediaTypeItem> list;
    public Context context;
    /**
     * The constructor leaves this null, so unless it is set to LIST, every item gets view type 0,
     * the grid cell.
     */
    public MediaPickerLauncher.ViewMode layoutType;

    public MediaTypeAdapter(Context context, ArrayList<MediaTypeItem> list) {
        this.list = list;
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        try {
            // Type 1 is what getItemViewType returns for ViewMode.LIST.
            if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_bottom_sheet_list, parent, false);
                return new MediaTypeAdapter.ListViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_bottom_sheet, parent, false);
                return new MediaTypeAdapter.GridViewHolder(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Depends only on layoutType, not on position, so all items share one style at a time.
        if (layoutType == MediaPickerLauncher.ViewMode.LIST)
            return 1;
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder != null) {
            // Branches on the holder's own view type, so each cast matches the class that
            // onCreateViewHolder built for that type.
            if (viewHolder.getItemViewType() == 1) {
                ListViewHolder itemHolder = (ListViewHolder) viewHolder;
                itemHolder.tvTitle.setText(list.get(position).getTitle());
                itemHolder.ivIcon.setImageResource(list.get(position).getIcon());
                // SRC_IN keeps only the icon's shape and fills it black; grid icons are left
                // untinted.
                itemHolder.ivIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                itemHolder.itemView.setOnClickListener(new ListItemClickListener(this, position));
            } else {
                GridViewHolder itemHolder = (GridViewHolder) viewHolder;
                // Concatenating with an empty string turns a null title into the text "null"
                // instead of passing null to setText.
                itemHolder.tvTitle.setText("" + list.get(position).getTitle());
                itemHolder.ivIcon.setImageResource(list.get(position).getIcon());
                // A fresh listener on every bind, so a recycled view reports the position it was
                // most recently bound to.
                itemHolder.itemView.setOnClickListener(new GridItemClickListener(this, position));
            }
        }
    }

    public void setClickListener(MediaTypeAdapter.OnTypeSelectedListener itemClickListener) {
        clickListener = itemClickListener;
    }

    /**
     * Receives the type string of the tapped item, for example "IMAGE".
     */
    interface OnTypeSelectedListener {
        void onTypeSelected(String type);
    }

    private class ListViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ConstraintLayout clParent;
        ImageView ivIcon;

        ListViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(ViewIds.tvTitle);
            clParent = itemView.findViewById(ViewIds.clParent);
            ivIcon = itemView.findViewById(ViewIds.ivIcon);
        }
    }

    /**
     * Finds its icon under ViewIds.icon, whereas the list holder uses ViewIds.ivIcon.
     */
    private class GridViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivIcon;

        GridViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(ViewIds.tvTitle);
            ivIcon = itemView.findViewById(ViewIds.icon);
        }
    }
}
