/*
 * Handles a tap on a sort option row. It tints the row's text and icon with blue_default at once,
 * marks the sort at this position as selected and clears the flag on the previously selected one.
 * It then asks the adapter to rebind the old position, stores the new position and reports the
 * chosen sort to the adapter's listener. Any exception along the way is logged.
 */
package app.feed.adapters;

import android.graphics.PorterDuff;
import android.view.View;

import app.resources2.ColorResources;

import com.cybenex.util.Utilities;

public class SortClickListener implements View.OnClickListener {

    public final SortAdapter adapter;
    public final SortAdapter.SortViewHolder holder;
    public final int position;

    public SortClickListener(SortAdapter adapter, SortAdapter.SortViewHolder holder, int position ) {

        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick( View view ) {

        try {
            holder.tvSort.setTextColor(holder.itemView.getContext().getResources().getColor(ColorResources.blue_default));
            holder.ivImage.setColorFilter(holder.itemView.getContext().getResources().getColor(ColorResources.blue_default), PorterDuff.Mode.SRC_IN);

            adapter.sorts.get(position).setSelected(true);

            if (adapter.selectedPosition != -1)
                adapter.sorts.get(adapter.selectedPosition).setSelected(false);

            // This notify must come before selectedPosition is overwritten, because afterwards the
            // old index is lost.
            adapter.notifyItemChanged(adapter.selectedPosition);
            adapter.selectedPosition = position;

            adapter.listener.onSortSelected(adapter.sorts.get(position));
        }
        catch (Exception e)
        {
            Utilities.Log(e);
        }
    }
}
