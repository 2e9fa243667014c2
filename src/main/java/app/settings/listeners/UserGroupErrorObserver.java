/*
 * Reacts to a user-group load error in three steps. It hides the empty view when both the
 * attribute and visible-group lists have entries, stops a running pull-to-refresh spinner, and
 * passes the error to handleError. A failure in any of these steps goes to reportUiError.
 */
package app.settings.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.cybenex.settings.activities.UserGroupListActivity;

public class UserGroupErrorObserver implements Observer<Throwable> {
	
	private final UserGroupListActivity activity;
	
	public UserGroupErrorObserver(UserGroupListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onChanged(Throwable throwable) {
		try {
			if (activity.getUserGroupAttributes() != null && !activity.getUserGroupAttributes().isEmpty() && activity.getVisibleGroups() != null && !activity.getVisibleGroups()
					.isEmpty()) {
				activity.getEmptyView().setVisibility(View.GONE);
			}
			if (activity.getSwipeRefresh() != null && activity.getSwipeRefresh().isRefreshing()) {
				activity.getSwipeRefresh().setRefreshing(false);
			}
			activity.handleError(throwable);
		} catch (Exception ex) {
			activity.reportUiError(ex);
		}
	}
}
