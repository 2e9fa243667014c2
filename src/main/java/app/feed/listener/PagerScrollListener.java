/*
 * Scroll listener for the RecyclerView-backed pager in the layout. It turns swipe-to-refresh off
 * while the list moves and back on when it stops. On a forward scroll it also sends the list back
 * to the first item when the current item equals the adapter's item count.
 */
package app.feed.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenex.dashboard.customviews.CustomViewPagerLayoutUsingRecyclerView;
import com.cybenex.util.Utilities;

public class PagerScrollListener extends RecyclerView.OnScrollListener {
    public final CustomViewPagerLayoutUsingRecyclerView pagerLayout;

    public PagerScrollListener(CustomViewPagerLayoutUsingRecyclerView pagerLayout) {
        this.pagerLayout = pagerLayout;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        try {
            // The check compares against the item count, not the last index: with six items it
            // fires only when the current item is 6, and dx > 0 limits it to forward scrolls.
            int currentPosition = pagerLayout.unifiedViewPager.getCurrentItem();
            // scrolled forward past the last item: go back to the first one
            if (currentPosition == pagerLayout.unifiedViewPager.getAdapter().getItemCount() && dx > 0) {
                pagerLayout.unifiedViewPager.smoothScrollToPosition(0);
            }
        } catch (Exception e) {
            // A missing adapter or pager throws here and is only logged.
            Utilities.Log(e);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Idle re-enables swipe-to-refresh; every other state disables it.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            CustomViewPagerLayoutUsingRecyclerView.dispatchSwipeRefreshEnabled(pagerLayout, true);
        } else {
            CustomViewPagerLayoutUsingRecyclerView.dispatchSwipeRefreshEnabled(pagerLayout, false);
        }

        super.onScrollStateChanged(recyclerView, newState);
    }
}
