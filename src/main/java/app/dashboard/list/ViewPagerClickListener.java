/*
 * Turns a tap on a pager card into onContentSelected with the item and the position captured when
 * the card was bound.
 */
package app.dashboard.list;

import android.view.View;

public class ViewPagerClickListener implements View.OnClickListener {
    public final ViewPagerAdapter adapter;
    public final int position;

    public ViewPagerClickListener(ViewPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Does nothing while the adapter has no listener.
        if (ViewPagerAdapter.getListener(adapter) != null)
            ViewPagerAdapter.getListener(adapter).onContentSelected(ViewPagerAdapter.getItems(adapter).get(position), position);
    }
}
