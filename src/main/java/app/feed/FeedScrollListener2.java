package app.feed;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.content.list.LinearEndlessScrollListener;
import app.dashboard.viewmodel.HomeFeedViewModel;

import com.cybenex.dashboard.activities.DashboardActivity;

import java.util.Collections;

/**
 * Endless scroll handling for the home feed: pull-to-refresh, floating buttons, paging and seen
 * tracking.
 */
public class FeedScrollListener2 extends LinearEndlessScrollListener {
    public final LinearLayoutManager layoutManager2;
    public final HomeFragment fragment;

    public FeedScrollListener2(HomeFragment fragment, LinearLayoutManager layoutManager, LinearLayoutManager tempLinearLayout) {
        super(layoutManager);
        this.fragment = fragment;
        // Second layout manager is the one read for the floating button checks in onScrollIdle.
        this.layoutManager2 = tempLinearLayout;
    }

    @Override
    public void onLoadMore(int page) {}

    @Override
    public void onFirstItemHidden() {
        /*disable pull to refresh*/
        if (HomeFragment.getRefreshLayout(fragment) != null && !HomeFragment.getRefreshLayout(fragment).isRefreshing()) {
            HomeFragment.getRefreshLayout(fragment).setEnabled(false);
            HomeFragment.getRefreshLayout(fragment).setRefreshing(false);
            HomeFragment.getRefreshLayout(fragment).setActivated(false);
        }
    }

    @Override
    public void onFirstItemVisible() {
        try {
            // Pull-to-refresh returns only after the first load has finished.
            if (fragment.isLoaded() && HomeFragment.getRefreshLayout(fragment) != null){
                HomeFragment.getRefreshLayout(fragment).setEnabled(true);
                HomeFragment.getRefreshLayout(fragment).setActivated(true);
            }
        } catch (Exception e){
            HomeFragment.logScrollError(fragment, e);
        }

    }

    @Override
    public boolean hasMorePages() {
        return ((HomeFeedViewModel)HomeFragment.getFeedsViewModel(fragment)).hasMoreFeedsFlag();
    }

    @Override
    public void onLoadMore() {
        try {
            if (HomeFragment.getScrollHelper(fragment).hasMorePages()){
                // Feed state and recycled views are cleared before the next page is requested.
                HomeFragment.clearFeedState(fragment);
                HomeFragment.getRecyclerView(fragment).getRecycledViewPool().clear();
                ((HomeFeedViewModel)HomeFragment.getDashboardViewModelAlt(fragment)).loadFeeds(HomeFragment.getFeedParams(fragment));
            }
        } catch (Exception e) {
            HomeFragment.logLoadMoreError(fragment, e);
        }

    }

    @Override
    public void onScrollActive() {
        // While scrolling the main button is hidden and the alternate one too.
        if (HomeFragment.getFloatingButton(fragment) != null) HomeFragment.animateFabVisibility(fragment, HomeFragment.getFloatingButton(fragment), true);
        if (HomeFragment.getFloatingButtonAlt(fragment) != null) HomeFragment.animateFabHide(fragment, HomeFragment.getFloatingButtonAlt(fragment), true);

        // Scroll state 1 tells the dashboard a scroll is active; 0 in onScrollIdle means idle.
        if (fragment.getActivity() != null && fragment.getActivity() instanceof DashboardActivity){
            ((DashboardActivity) fragment.getActivity()).setScrollState(1);
        }
    }

    @Override
    public void onScrollIdle() {
        try {
            if (HomeFragment.getFloatingButton(fragment) != null && fragment.isLoaded()){
                HomeFragment.animateFabVisibility(fragment, HomeFragment.getFloatingButton(fragment), false);
            }

            // The alternate button shows again only after scrolling at least 500 pixels down.
            if (HomeFragment.getRecyclerView(fragment).computeVerticalScrollOffset() >= 500 && HomeFragment.getFloatingButtonAlt(fragment) != null && fragment.isLoaded())
                HomeFragment.animateFabHide(fragment, HomeFragment.getFloatingButtonAlt(fragment), false);

            /*notify main dashboard*/
            if (fragment.getActivity() != null && fragment.getActivity() instanceof DashboardActivity){
                ((DashboardActivity) fragment.getActivity()).setScrollState(0);
            }

            /*check scroll states*/
            if(layoutManager2.findFirstVisibleItemPosition() <= 2 && layoutManager2.findFirstVisibleItemPosition() != -1){
                if (HomeFragment.isFabDisplayed(fragment)) HomeFragment.showFabIfNeeded(fragment);
            }else {
                if (HomeFragment.isFabDisplayed(fragment)) HomeFragment.hideFabIfNeeded(fragment);
            }

            if (fragment.isLoaded()) {
                // Collections.max throws on an empty set; that is caught below and logged.
                Integer seenPosition = Collections.max(HomeFragment.getScrollHelper(fragment).getSeenPositions());
                HomeFragment.updateSeenPosition(fragment, seenPosition);
            }

        }catch (Exception e){
            HomeFragment.logScrollError2(fragment, e);
        }
    }
}
