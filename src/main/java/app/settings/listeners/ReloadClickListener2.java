package app.settings.listeners;

import android.view.View;

import com.cybenex.settings.activities.EditProfileInitialActivity;

/**
 * Click handler that asks the edit-profile screen to reload; it holds no state of its own.
 */
public class ReloadClickListener2 implements View.OnClickListener {
	private final EditProfileInitialActivity activity;
	
	public ReloadClickListener2(EditProfileInitialActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.reload();
	}
}
