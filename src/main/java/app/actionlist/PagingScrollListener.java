package app.actionlist;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.EndlessScrollListener;

import java.util.Collections;

/**
 * {@code PagingScrollListener} navigates between pages of the list embedded inside a
 * {@code ActionListFragment}.
 */
public class PagingScrollListener extends EndlessScrollListener
{

    public final ActionListFragment fragment;


    /**
     * Instantiates a new paging scroll listener.
     *
     * @param fragmentView the caller {@code ActionListFragment}
     * @param viewrotrol the {@code LinearLayoutManager} containing the list data
     */
    public PagingScrollListener(ActionListFragment fragmentView, LinearLayoutManager viewrotrol) {
        super(viewrotrol);
        fragment = fragmentView;
    }


    @Override
    public void onScrollIdle() {
        try {
            // Scrolls to the highest seen position; Collections.max throws on an empty set, which
            // is logged.
            ActionListFragment.scrollToRange(fragment, Collections.max(ActionListFragment.getScrollListener(fragment).getSeenPositions()));
        } catch (Exception x) {
            ActionListFragment.logNotice(fragment, x);
        }
    }


    @Override
    public void onFirstItemVisible() {
        try {
            // Any failure in the range lookup is logged instead of crashing the scroll callback.
            ActionListFragment.scrollToRange(fragment, ActionListFragment.getLinearLayoutManager(fragment).findLastVisibleItemPosition());
        } catch (Exception x) {
            ActionListFragment.logWarning(fragment, x);
        }
    }


    @Override
    public void onFirstItemHidden() {
        // Nothing to do.
    }


    @Override
    public void onScrollActive() {
        // Nothing to do.
    }


    @Override
    public boolean hasMorePages()
    {
        // Before any extra page is loaded, the fragment's own flag decides; afterwards the
        // presenter does.
        if (ActionListFragment.getLoadCount(fragment) == 0) {
            return ActionListFragment.isNextPage(fragment);
        } else {
            return ActionListFragment.getPresenterView(fragment).hasMoreActions();
        }
    }


    /**
     * The count is raised before the call, so the first extra request asks for page 1.
     */
    @Override
    public void onLoadMore() {
        // Request the next page.
        ActionListFragment.incrementLoadCount(fragment);
        ActionListFragment.getPresenterRef(fragment).fetchDetails(
                ActionListFragment.getExtraId(fragment), ActionListFragment.getLoadCount(fragment));
    }
}
