/*
 * Turns view-model loading states into list actions. LOADING starts the first page only when no
 * refresh is running and nothing has loaded yet, and LOADING_COMPLETED shows the groups. Other
 * states and null are ignored, and exceptions go to reportStateError.
 */
package app.settings.listeners;

import app.api.LoadingIndicatorState;

import androidx.lifecycle.Observer;

import com.cybenex.settings.activities.UserGroupListActivity;

public class UserGroupStateObserver implements Observer<LoadingIndicatorState> {
	private final UserGroupListActivity activity;
	
	public UserGroupStateObserver(UserGroupListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onChanged(LoadingIndicatorState loadingState) {
		if (loadingState != null) {
			try {
				switch (loadingState) {
					case LOADING:
						if (activity.getSwipeRefresh() != null && !activity.getSwipeRefresh().isRefreshing() && !activity.isLoaded()) {
							activity.loadInitialPage();
						}
						break;
					case LOADING_COMPLETED:
						activity.showUserGroups();
						break;
				}
			} catch (Exception ex) {
				activity.reportStateError(ex);
			}
		}
	}
}
