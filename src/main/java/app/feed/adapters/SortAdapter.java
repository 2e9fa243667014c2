/*
 * Lists sort options, each with an icon and a label, and highlights rows whose Sort reports
 * isSelected. Selected rows get blue_default on both text and icon, while the others get
 * text_color text and a color_switch_disabled icon. Each row container gets a
 * DebouncedClickListener wrapping a SortClickListener built from the adapter, the holder and the
 * position.
 */
package app.feed.adapters;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.ui.DebouncedClickListener;

import com.cybenex.content.new_models.Sort;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

public class SortAdapter extends RecyclerView.Adapter<SortAdapter.SortViewHolder> {

    public ArrayList<Sort> sorts;
    /**
     * Binding sets this to the position of the selected row bound most recently. It is -1 until
     * such a row has been bound.
     */
    public int selectedPosition = -1;
    public SortListener listener;

    public interface SortListener {
        /**
         * This is declared to throw Exception, so whoever calls it must handle the failure.
         */
        void onSortSelected(Sort sort) throws Exception;
    }

    class SortViewHolder extends RecyclerView.ViewHolder {
        public TextView tvSort;
        public ImageView ivImage;
        public RelativeLayout rlParent;

        public SortViewHolder(View itemView) {
            super(itemView);
            tvSort = (TextView) itemView.findViewById(ViewIds.tvSort);
            ivImage = (ImageView) itemView.findViewById(ViewIds.ivImage);
            rlParent = (RelativeLayout) itemView.findViewById(ViewIds.rlParent);

        }
    }

    public SortAdapter(SortListener listener, ArrayList<Sort> sorts) {
        this.sorts = sorts;
        this.listener = listener;

    }

    @Override
    public SortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.row_sort, parent, false);
        return new SortViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same row.
        return position;
    }

    @Override
    public void onBindViewHolder(SortViewHolder holder, int position) {
        try {
            holder.tvSort.setText(sorts.get(position).getLabel());
            holder.ivImage.setImageResource(sorts.get(position).getResourceId());
            // Both branches set the text colour and the icon tint, so a rebound holder never keeps
            // the other state's colours.
            if (sorts.get(position).isSelected()) {
                holder.tvSort.setTextColor(holder.itemView.getContext().getResources().getColor(ColorResources.blue_default));
                holder.ivImage.setColorFilter(holder.itemView.getContext().getResources().getColor(ColorResources.blue_default), PorterDuff.Mode.SRC_IN);
                selectedPosition = position;
            } else {
                holder.tvSort.setTextColor(holder.itemView.getContext().getResources().getColor(ColorResources.text_color));
                holder.ivImage.setColorFilter(holder.itemView.getContext().getResources().getColor(ColorResources.color_switch_disabled), PorterDuff.Mode.SRC_IN);
            }
            holder.rlParent.setOnClickListener(new DebouncedClickListener(new SortClickListener(this, holder, position)));

        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return sorts != null ? sorts.size() : 0;
    }
}
