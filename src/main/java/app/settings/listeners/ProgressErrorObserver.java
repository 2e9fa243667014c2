package app.settings.listeners;

import b.o.z;

import com.cybenex.settings.activities.EditProfileInitialActivity;

public class ProgressErrorObserver implements z<Throwable> {
	private final EditProfileInitialActivity activity;
	
	public ProgressErrorObserver(EditProfileInitialActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Any error while saving ends editing with a failure flag.
	 */
	@Override
	public void onChanged(Throwable throwable) {
		activity.finishEditing(false);
	}
}
