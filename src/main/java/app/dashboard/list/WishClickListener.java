/*
 * Reports a tapped wish card to the WishAdapter's click listener, fetching the item at the stored
 * position from the adapter's current list. With no listener set, the tap does nothing.
 */
package app.dashboard.list;

import android.view.View;

import com.cybenex.content.new_models.Content;

public class WishClickListener implements View.OnClickListener {
    private final WishAdapter adapter;
    private final int position;

    public WishClickListener(WishAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.getOnItemClickListener() != null) {
            adapter.getOnItemClickListener().onContentSelected(adapter.getItems().get(position), position);
        }
    }
}
