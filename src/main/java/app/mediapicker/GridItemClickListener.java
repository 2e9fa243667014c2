/*
 * Click handler for a grid cell that looks up the type string of the item at its bound position
 * and reports it to the adapter's type listener.
 */
package app.mediapicker;

import android.view.View;

public class GridItemClickListener implements View.OnClickListener {
    /**
     * The index is fixed at bind time, but the list is read at click time.
     */
    private final int position;
    private final MediaTypeAdapter adapter;

    public GridItemClickListener(MediaTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.clickListener != null) {
            adapter.clickListener.onTypeSelected(adapter.list.get(position).getType());
        }
    }
}
