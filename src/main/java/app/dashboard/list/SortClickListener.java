/*
 * Makes the tapped option the only selected one in the adapter's list and reports it, with its
 * position, to the adapter's SortListener. Nothing changes when no listener is set, and no rows
 * are rebound here.
 */
package app.dashboard.list;

import android.view.View;

import com.cybenex.dashboard.newmodels.Sort;

public class SortClickListener implements View.OnClickListener {
    private final SortAdapter adapter;
    private final int position;

    public SortClickListener(SortAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.mListener != null) {
            for (Sort sort : adapter.getSorts()) {
                sort.setSelected(false);
            }
            adapter.getSorts().get(position).setSelected(true);
            adapter.mListener.onSortChanged(adapter.getSorts().get(position), position);
        }
    }
}
