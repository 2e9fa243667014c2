package app.content.detail;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.EndlessScrollListener;

/**
 * RecyclerView scroll listener for attendees list; extends EndlessScrollListener and loads next page of attendees.
 * Also enables/disables swipe layout based on first item visibility, and reports whether more pages exist.
 */
class AttendeeScrollListener extends EndlessScrollListener {
    private final RsvpUsersFragment fragment;

    AttendeeScrollListener(RsvpUsersFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // The offset is advanced before the request so each call asks for the next page rather
        // than repeating the current one.
        fragment.nextOffset();
        fragment.getPresenter().loadAttendees(fragment.getContentId(), fragment.getRsvpStatus(), fragment.getCurrentOffset());
    }

    @Override
    public boolean hasMorePages() {
        return fragment.getPresenter2().hasMore();
    }

    /**
     * Pull-to-refresh is enabled only while the first item is visible, so it does not start a
     * refresh in mid-list.
     */
    @Override
    public void onFirstItemVisible() {
        fragment.getSwipeLayout().setEnabled(true);
    }

    @Override
    public void onFirstItemHidden() {
        fragment.getSwipeLayout().setEnabled(false);
    }

    @Override
    public void onScrollIdle() {
    }

    @Override
    public void onScrollActive() {
    }
}
