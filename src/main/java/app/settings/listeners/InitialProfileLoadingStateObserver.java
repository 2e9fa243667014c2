/*
 * Translates loading states from LiveData into the edit-profile activity's showLoading and
 * hideLoading calls.
 */
package app.settings.listeners;

import app.api.LoadingIndicatorState;

import androidx.lifecycle.Observer;

import com.cybenex.settings.activities.EditProfileInitialActivity;

public class InitialProfileLoadingStateObserver implements Observer<LoadingIndicatorState> {
	private final EditProfileInitialActivity activity;
	
	public InitialProfileLoadingStateObserver(EditProfileInitialActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Only LOADING and LOADING_COMPLETED change the spinner; null and any other state are ignored.
	 */
	@Override
	public void onChanged(LoadingIndicatorState loadingState) {
		// Switching on a null enum throws NullPointerException, so null is filtered out before the
		// switch.
		if (loadingState != null) {
			switch (loadingState) {
				case LOADING:
					activity.showLoading();
					break;
				case LOADING_COMPLETED:
					activity.hideLoading();
					break;
			}
		}
	}
}
