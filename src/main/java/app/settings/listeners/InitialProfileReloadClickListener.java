/*
 * Every click, repeated taps included, turns into one reload call.
 */
package app.settings.listeners;

import android.view.View;

import com.cybenex.settings.activities.EditProfileInitialActivity;

/**
 * Click handler that asks the edit-profile screen to reload; it holds no state of its own.
 */
public class InitialProfileReloadClickListener implements View.OnClickListener {
	private final EditProfileInitialActivity activity;
	
	public InitialProfileReloadClickListener(EditProfileInitialActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.reload();
	}
}
