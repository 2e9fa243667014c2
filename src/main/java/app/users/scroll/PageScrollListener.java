/*
 * Scroll listener for a linear RecyclerView that extends EndlessScrollListener. Each scroll event
 * goes to the parent class first, then its vertical delta goes to onPageScrolled for subclasses.
 * Scroll state changes are only passed on to the parent.
 */
package app.users.scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ui.EndlessScrollListener;

public abstract class PageScrollListener extends EndlessScrollListener {

    public LinearLayoutManager layoutManager;

    public PageScrollListener(LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The parent handles the event before the subclass hook runs, so the hook sees the
        // parent's state already updated.
        super.onScrolled(recyclerView, dx, dy);
        onPageScrolled(dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    // Receives the vertical scroll delta of every scroll event.
    public abstract void onPageScrolled(int dy);
}
