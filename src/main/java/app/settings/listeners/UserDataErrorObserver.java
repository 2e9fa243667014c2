/*
 * When loading user data fails and the activity has none yet, builds a new UserData from the
 * cached copy's id, names, title and image URL, then redraws the profile views and menu. If user
 * data already exists, the error is ignored.
 */
package app.settings.listeners;

import app.util.AppSettings;

import androidx.lifecycle.Observer;

import com.cybenex.base.model.UserData;
import com.cybenex.settings.activities.EditProfileInitialActivity;

public class UserDataErrorObserver implements Observer<Throwable> {
	private final EditProfileInitialActivity activity;
	
	public UserDataErrorObserver(EditProfileInitialActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onChanged(Throwable throwable) {
		try {
			if (activity.getUserData() == null) {
				UserData cachedData = AppSettings.loadUserData(activity);
				
				if (cachedData != null) {
					activity.assignUserData(new UserData());
					activity.getUserData().setId(cachedData.getId());
					activity.getUserData().setFirstName(cachedData.getFirstName());
					activity.getUserData().setLastName(cachedData.getLastName());
					activity.getUserData().setTitle(cachedData.getTitle());
					activity.getUserData().setImageUrl(cachedData.getImageUrl());
				}
				
				// Runs even with no cached data, in which case the user data stays null.
				activity.bindProfileViews();
				activity.invalidateOptionsMenu();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
