/*
 * Makes the ViewPager in CustomViewPagerLayoutUsingRecyclerView wrap past either end and keeps
 * swipe-to-refresh off while paging. onPageSelected records the target as the next position. When
 * scrolling settles, onPageScrollStateChanged compares that next position with the selected one
 * kept in the layout. If they match, the page did not change, so it jumps to the other end and
 * sets a pending flag. The settle that follows the jump then clears the flag instead of wrapping
 * again, and the next position is finally stored as selected.
 */
package app.feed.listener;

import androidx.viewpager.widget.ViewPager;

import com.cybenex.dashboard.customviews.CustomViewPagerLayoutUsingRecyclerView;

public class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
    public final CustomViewPagerLayoutUsingRecyclerView pagerLayout;

    public PagerPageChangeListener(CustomViewPagerLayoutUsingRecyclerView pagerLayout) {
        this.pagerLayout = pagerLayout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        CustomViewPagerLayoutUsingRecyclerView.setNextPosition(pagerLayout, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            CustomViewPagerLayoutUsingRecyclerView.dispatchSwipeRefreshEnabled(pagerLayout, true);

            if (CustomViewPagerLayoutUsingRecyclerView.getSelectedPosition(pagerLayout) == CustomViewPagerLayoutUsingRecyclerView.getNextPosition(pagerLayout)
                    && !CustomViewPagerLayoutUsingRecyclerView.isPendingScroll(pagerLayout)) {
                // page did not change at an edge: wrap around to the other end
                if (CustomViewPagerLayoutUsingRecyclerView.getNextPosition(pagerLayout) == 0) {
                    // Stuck on the first page, so jump to the last index: with 5 featured items
                    // that is 4.
                    pagerLayout.unifiedViewPager.setCurrentItem(pagerLayout.featuredList.size() - 1);
                } else {
                    pagerLayout.unifiedViewPager.setCurrentItem(0);
                }
                // Marks the jump so the idle state it produces takes the else branch and does not
                // wrap a second time.
                CustomViewPagerLayoutUsingRecyclerView.setPendingScroll(pagerLayout, true);
            } else {
                CustomViewPagerLayoutUsingRecyclerView.setPendingScroll(pagerLayout, false);
            }

            // Runs after the wrap check, which must compare against the old selected position.
            CustomViewPagerLayoutUsingRecyclerView.setSelectedPosition(pagerLayout, CustomViewPagerLayoutUsingRecyclerView.getNextPosition(pagerLayout));
        } else {
            // Any drag or settle turns swipe-to-refresh off while the pager moves.
            CustomViewPagerLayoutUsingRecyclerView.dispatchSwipeRefreshEnabled(pagerLayout, false);
        }
    }
}
