/*
 * Finishes the edit-profile flow when updated user data arrives from LiveData.
 */
package app.settings.listeners;

import androidx.lifecycle.Observer;

import com.cybenex.base.model.UserData;
import com.cybenex.settings.activities.EditProfileInitialActivity;

public class InitialProfileUpdateObserver implements Observer<UserData> {
	private final EditProfileInitialActivity activity;
	
	public InitialProfileUpdateObserver(EditProfileInitialActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Order matters: user data is assigned before the broadcast and before editing finishes
	 * successfully.
	 */
	@Override
	public void onChanged(UserData updatedUserData) {
		try {
			activity.assignUserData(updatedUserData);
			activity.broadcastUserEdit(updatedUserData, 108);
			activity.finishEditing(true);
		} catch (Exception ex) {
			activity.reportThrowable(ex);
		}
	}
}
