package app.content.detail;

import android.widget.AbsListView;

/**
 * Scroll listener that loads more users for the current query token when the list is scrolled to the bottom
 * and more users are available.
 */
class CommentScrollListener extends java.lang.Object implements AbsListView.OnScrollListener {
    private final CommentFragment fragment;

    CommentScrollListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only a touch-driven scroll arms the load, so reaching the bottom through layout changes
        // alone never triggers paging.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            fragment.setHasPendingLoad(true);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The last item being visible means the visible window ends exactly at the list end.
        if (fragment.getHasPendingLoad() && fragment.getPresenter().hasMoreUsers()
            && firstVisibleItem + visibleItemCount == totalItemCount) {
            fragment.nextLoadCount();
            fragment.getCommentViewModel().loadUsers(
                fragment.getQueryToken().getTokenValue().substring(1, fragment.getQueryToken().getTokenValue().length()),
                fragment.getLoadCount()
            );
            // The flag is cleared after one request, so further loads need a new touch scroll and
            // duplicate requests for one fling are avoided.
            fragment.setHasPendingLoad(false);
        }
    }
}
