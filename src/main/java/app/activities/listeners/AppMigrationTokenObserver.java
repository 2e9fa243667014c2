/*
 * Applies a refreshed access token during app migration. For a non-null response it rebuilds
 * preferences from scratch and stores the new JWT through handleTokenModel. It then empties the
 * cached chat messages in both ChatListManager and ChatManager. Any exception in that chain goes
 * to reportMigrationError, and a null response is ignored.
 */
package app.activities.listeners;

import androidx.lifecycle.Observer;

import app.chat.handlers.ChatManager;
import app.chat.handlers.ChatListManager;
import app.helpers.AppUtils;
import app.util.AppSettings;

import com.cybenex.app.activities.AppMigrationActivity;
import com.cybenex.app.model.UpdateAccessTokenResponseModel;

public class AppMigrationTokenObserver implements Observer<UpdateAccessTokenResponseModel> {

    private final AppMigrationActivity activity;

    public AppMigrationTokenObserver(AppMigrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(UpdateAccessTokenResponseModel m) {
        if (m != null) {
            try {

                // remove all prefs and create new prefs. (important step)
                AppSettings.clearAllPrefs(activity);
                // The version code is written after the wipe, so that clear does not remove it and
                // it carries into the new preferences.
                AppUtils.saveVersionCode(activity);

                // This step will save new app settings to newly created prefs.
                AppMigrationActivity.handleTokenModel(activity, m.getJwtToken());

                // clear messages from ChatListManager.
                ChatListManager.getInstance().clearMessages(activity);

                // clear messages from chat handler and all chat threads
                ChatManager.getInstance().clearAllMessages(activity);

            } catch (Exception e) {
                AppMigrationActivity.reportMigrationError(activity, e);
            }
        }
    }
}
