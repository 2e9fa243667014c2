/*
 * Reacts to a successful password change. For a non-null BaseModel it shows a long toast
 * confirming the update and then closes the activity.
 */
package app.activities.listeners;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.resources2.StringResources;

import com.cybenex.app.activities.ChangePasswordActivity;
import com.cybenex.base.BaseModel;

public class ChangePasswordSuccessObserver implements Observer<BaseModel> {

    private final ChangePasswordActivity activity;

    public ChangePasswordSuccessObserver(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(BaseModel baseModel) {
        if (baseModel != null) {
            try {

                Toast.makeText(activity, activity.getString(StringResources.password_update_success), Toast.LENGTH_LONG).show();

                activity.finish();

            } catch (Exception e) {
                ChangePasswordActivity.reportPasswordError(activity, e);
            }
        }
    }
}
