/*
 * Handles the DomainModel returned for an entered app key. For app type 1 the model is applied
 * locally, the key is marked valid and the user moves to LoginActivity, carrying any shared-intent
 * data along. Any other app type opens a download prompt instead. Null models are ignored, and
 * exceptions go to reportThrowable.
 */
package app.activities.listeners;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;

import app.resources2.HubAppHelper;
import app.util.AppSettings;

import com.cybenex.app.activities.EnterKeyScreenActivity;
import com.cybenex.app.activities.LoginActivity;
import com.cybenex.app.model.DomainModel;

public class EnterKeyDomainObserver implements Observer<DomainModel> {

    private final EnterKeyScreenActivity activity;

    public EnterKeyDomainObserver(EnterKeyScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(DomainModel domainModel) {
        if (domainModel != null) {
            try {
                // Only appType 1 continues into this app. For example, a model with appType 2 goes
                // to promptDownloadFrom, and no settings are changed.
                if (domainModel.getAppType() == 1) {

                    HubAppHelper.applyDomainModel((Context) activity, domainModel);

                    // app key is valid
                    AppSettings.saveBoolean(activity, "is_entered_app_key_is_valid_key", true);

                    Intent intent = new Intent(activity, LoginActivity.class);

                    // pass the incoming value on to the login screen.
                    if (EnterKeyScreenActivity.getShareIntentDataFrom(activity) != null) {
                        intent.putExtra("extra_param_result_key", EnterKeyScreenActivity.getShareIntentDataFrom(activity));
                    }

                    activity.startActivity(intent);
                    // Finishing removes the key screen from the back stack once login is shown.
                    activity.finish();

                } else {
                    EnterKeyScreenActivity.promptDownloadFrom(activity, domainModel);
                }
            } catch (Exception e) {
                EnterKeyScreenActivity.reportThrowable(activity, e);
            }
        }
    }
}
