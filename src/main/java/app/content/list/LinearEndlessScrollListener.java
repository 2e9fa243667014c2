/*
 * Endless-scroll base for linear lists that hands each scroll callback's vertical delta to an
 * abstract onLoadMore after the parent listener has processed it.
 */
package app.content.list;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ui.EndlessScrollListener;

public abstract class LinearEndlessScrollListener extends EndlessScrollListener {

    public LinearLayoutManager layoutManager;

    public LinearEndlessScrollListener(LinearLayoutManager layoutManager){
        super(layoutManager);
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Runs on every scroll event, including upward ones with a negative dy, so subclasses
        // decide for themselves whether to load.
        onLoadMore(dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    public abstract void onLoadMore(int dy);
}
