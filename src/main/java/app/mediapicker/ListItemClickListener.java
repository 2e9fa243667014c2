/*
 * Click handler for a list row that reads the type string of the item at its bound position and
 * hands it to the adapter's type listener.
 */
package app.mediapicker;

import android.view.View;

public class ListItemClickListener implements View.OnClickListener {
    /**
     * The index is fixed when the row is bound, and the list is read again at click time.
     */
    private final int position;
    private final MediaTypeAdapter adapter;

    public ListItemClickListener(MediaTypeAdapter adapter, int position) {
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
