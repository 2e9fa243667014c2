/*
 * Drives paging and pull-to-refresh for the user-group list from scroll events. When
 * EndlessScrollListener asks for more and the view model reports more pages, the activity shows a
 * loading spinner and fetches the next page with its current request params. Pull-to-refresh turns
 * off once the first item scrolls away and back on when it returns, but only after the first load.
 */
package app.settings.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.EndlessScrollListener;

import com.cybenex.settings.activities.UserGroupListActivity;

public class UserGroupScrollListener extends EndlessScrollListener {
	
	private final UserGroupListActivity activity;
	
	public UserGroupScrollListener(UserGroupListActivity activity, LinearLayoutManager linearLayoutManager) {
		super(linearLayoutManager);
		this.activity = activity;
	}
	
	@Override
	public void onScrollActive() {
	
	}
	
	@Override
	public void onScrollIdle() {
	
	}
	
	@Override
	public void onLoadMore() {
		try {
			if (hasMorePages()) {
				activity.showLoadingProgress();
				try {
					// A fetch failure goes to reportFetchError; any other failure here reaches
					// reportScrollError.
					activity.getViewModel().fetchUserGroups(activity.getRequestParams());
				} catch (Exception exp) {
					activity.reportFetchError(exp);
				}
			}
		} catch (Exception ex) {
			activity.reportScrollError(ex);
		}
	}
	
	@Override
	public void onFirstItemHidden() {
		try {
			if (activity.getSwipeRefresh() != null) {
				activity.getSwipeRefresh().setEnabled(false);
				activity.getSwipeRefresh().setRefreshing(false);
				activity.getSwipeRefresh().setActivated(false);
			}
		} catch (Exception ex) {
			activity.reportHideError(ex);
		}
	}
	
	@Override
	public void onFirstItemVisible() {
		try {
			if (activity.isLoaded() && activity.getSwipeRefresh() != null) {
				activity.getSwipeRefresh().setEnabled(true);
				activity.getSwipeRefresh().setActivated(true);
			}
		} catch (Exception ex) {
			activity.reportShowError(ex);
		}
	}
	
	@Override
	public boolean hasMorePages() {
		return activity.getViewModel()
				.isSelectable();
	}
}
