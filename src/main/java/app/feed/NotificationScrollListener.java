/*
 * Connects the notifications list to EndlessScrollListener's paging. When the base class asks for
 * more, the fragment's page counter is advanced and that page is fetched. hasMorePages reports the
 * view model's flag.
 */
package app.feed;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.EndlessScrollListener;

/**
 * Pages the notifications list; pull to refresh works only while the top of the list shows.
 */
public class NotificationScrollListener extends EndlessScrollListener {
    public final NotificationsFragment fragment;

    public NotificationScrollListener(NotificationsFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        try {
            // The page counter is shared with the fragment, and each call requests the page after
            // the last one asked for (for example 2 becomes 3).
            fragment.page++;
            fragment.viewModel.fetchNotificationList(fragment.page);
        } catch (Exception e) {
            fragment.Log(e);
        }
    }

    @Override
    public boolean hasMorePages() {
        // The flag is read on every check, so paging stops as soon as the view model clears it.
        return fragment.viewModel.hasMoreNotifications;
    }

    @Override
    public void onFirstItemVisible() {
        if (fragment.swipeLayout != null) fragment.swipeLayout.setEnabled(true);
    }

    @Override
    public void onFirstItemHidden() {
        if (fragment.swipeLayout != null) fragment.swipeLayout.setEnabled(false);
    }

    @Override
    public void onScrollIdle() {
    }

    @Override
    public void onScrollActive() {
    }
}
