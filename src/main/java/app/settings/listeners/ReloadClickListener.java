/*
 * View click handler that delegates to EditProfileActivity.reload with no checks of its own.
 */
package app.settings.listeners;

import android.view.View;

import com.cybenex.settings.activities.EditProfileActivity;

public class ReloadClickListener implements View.OnClickListener {

    public final EditProfileActivity activity;

    public ReloadClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reload();
    }
}
