/*
 * Ends the activity's profile editing with finishEditing(false) whenever an error is posted; the
 * throwable itself is not read.
 */
package app.settings.listeners;

import androidx.lifecycle.Observer;

import com.cybenex.settings.activities.EditProfileInitialActivity;

public class ProgressErrorObserver implements Observer<Throwable> {
	private final EditProfileInitialActivity activity;
	
	public ProgressErrorObserver(EditProfileInitialActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onChanged(Throwable throwable) {
		activity.finishEditing(false);
	}
}
