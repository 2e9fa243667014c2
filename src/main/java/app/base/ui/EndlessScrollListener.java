/*
 * RecyclerView scroll listener that drives paging and top-of-list callbacks for subclasses.
 * Starting a drag arms loadPending. The next scroll that reaches the end of the attached items,
 * while hasMorePages() holds, calls onLoadMore once and disarms it. The grid manager is used when
 * one has been set, and the linear manager from the constructor otherwise.
 */
package app.base.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

abstract public class EndlessScrollListener extends RecyclerView.OnScrollListener
{
    /**
     * Filled only in linear mode with each scroll's last visible position; the set drops repeats.
     */
    public Set<Integer>             seenPositions = new HashSet<Integer>();
    /**
     * Armed when a drag begins and cleared right after onLoadMore, so one drag triggers at most
     * one load.
     */
    public boolean                  loadPending;
    public LinearLayoutManager      linearLayoutManager;
    /**
     * Not set by the constructor; once assigned it takes precedence over the linear manager.
     */
    public GridLayoutManager        gridLayoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager)
    {
        linearLayoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        super.onScrolled(recyclerView, dx, dy);

        if (gridLayoutManager!=null)
        {
            // In grid mode, every scroll event reports the first item as hidden; the visible case
            // is only detected when scrolling goes idle.
            onFirstItemHidden();
            int totalItems    = gridLayoutManager.getChildCount();
            int totalWeight   = gridLayoutManager.getItemCount();
            int firstWeight   = gridLayoutManager.findFirstVisibleItemPosition();

            // The last item is attached when child count plus first visible position reaches the
            // item count. For example, 8 children starting at position 42 out of 50 items gives 50
            // >= 50, which loads.
            if (hasMorePages() && loadPending && (totalItems+firstWeight) >= totalWeight)
            {
                onLoadMore();
                loadPending = false;
            }
        }
        else
            {
                if (linearLayoutManager.findFirstCompletelyVisibleItemPosition()==0) onFirstItemVisible();
                else onFirstItemHidden();

                int totalItems    = linearLayoutManager.getChildCount();
                int totalWeight   = linearLayoutManager.getItemCount();
                int firstWeight   = linearLayoutManager.findFirstVisibleItemPosition();
                seenPositions.add(linearLayoutManager.findLastVisibleItemPosition());
                onPageScrolled(firstWeight);

                if (hasMorePages() && loadPending && (totalItems+firstWeight) >= totalWeight)
                {
                    onLoadMore();
                    loadPending = false;
                }

            }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        super.onScrollStateChanged(recyclerView, newState);
        // 1 is SCROLL_STATE_DRAGGING and 0 below is SCROLL_STATE_IDLE; every non-idle state,
        // including settling, reports active.
        if (newState==1) loadPending = true;

        if (newState==0)
        {
            if (gridLayoutManager!=null){
                if (gridLayoutManager.findFirstCompletelyVisibleItemPosition()==0) onFirstItemVisible();
                else onFirstItemHidden();
            }else{
                // A result of -1, when no item is fully shown, counts as hidden.
                if (linearLayoutManager.findFirstCompletelyVisibleItemPosition()==0) onFirstItemVisible();
                 else onFirstItemHidden();

            }
            onScrollIdle();
        }
        else
            {
                onScrollActive();
            }
    }

    public Set<Integer> getSeenPositions() { return seenPositions; }

    abstract public void onLoadMore();
    abstract public boolean hasMorePages();

    abstract public void onFirstItemVisible();
    abstract public void onFirstItemHidden();

    abstract public void onScrollIdle();
    abstract public void onScrollActive();

    /**
     * Hook called only in linear mode with the first visible position on each scroll; it does
     * nothing by default.
     */
    public void onPageScrolled(int firstVisibleItemPosition) {
    }

}
