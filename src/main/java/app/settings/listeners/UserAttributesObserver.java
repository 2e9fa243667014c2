/*
 * Applies freshly loaded user data to the edit-profile screen. It stores the data on the activity,
 * snapshots its attributes, fills a missing name or title from the copy in AppSettings, then
 * redraws the profile views and options menu. Null data is ignored, and any exception goes to
 * reportFailure.
 */
package app.settings.listeners;

import android.text.TextUtils;

import app.util.AppSettings;

import androidx.lifecycle.Observer;

import com.cybenex.base.model.UserData;
import com.cybenex.settings.activities.EditProfileInitialActivity;
import com.cybenex.users.newmodels.UserProfileAttribute;

public class UserAttributesObserver implements Observer<UserData> {
	private final EditProfileInitialActivity activity;
	
	public UserAttributesObserver(EditProfileInitialActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onChanged(UserData userData) {
		if (userData != null) {
			try {
				activity.assignUserData(userData);
				
				if (userData.getAttributes() != null && !userData.getAttributes().isEmpty()) {
					// The saved list is replaced only when new attributes arrive. Each attribute
					// is cloned into a separate object, and a failed clone is reported and skipped
					// without stopping the loop.
					activity.getSavedAttributes().clear();
					for (UserProfileAttribute cachedAttribute : userData.getAttributes()) {
						try {
							activity.getSavedAttributes().add((UserProfileAttribute) cachedAttribute.clone());
						} catch (CloneNotSupportedException ex) {
							activity.reportError(ex);
						}
					}
				}
				
				// An empty first name pulls both first and last name from the cache, so a last
				// name that is already present is replaced too.
				if (TextUtils.isEmpty(activity.getUserData().getFirstName())) {
					UserData cachedData = AppSettings.loadUserData(activity);
					if (cachedData != null) {
						activity.getUserData().setFirstName(cachedData.getFirstName());
						activity.getUserData().setLastName(cachedData.getLastName());
					}
				}
				
				if (TextUtils.isEmpty(activity.getUserData().getTitle())) {
					UserData cachedData = AppSettings.loadUserData(activity);
					if (cachedData != null) {
						activity.getUserData().setTitle(cachedData.getTitle());
					}
				}
				
				activity.bindProfileViews();
				activity.invalidateOptionsMenu();
				
			} catch (Exception exception) {
				activity.reportFailure(exception);
			}
		}
	}
}
