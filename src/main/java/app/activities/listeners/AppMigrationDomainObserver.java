/*
 * Handles a resolved DomainModel during app migration. It applies the model through HubAppHelper,
 * marks the entered app key as valid, then branches on login state. A logged-in user goes to login
 * with the model's tenant. Otherwise the version code is saved, all preferences are wiped and the
 * key entry screen opens.
 */
package app.activities.listeners;

import android.content.Context;

import androidx.lifecycle.Observer;

import app.resources2.HubAppHelper;
import app.helpers.AppUtils;
import app.util.AppSettings;

import com.cybenex.app.activities.AppMigrationActivity;
import com.cybenex.app.model.DomainModel;

public class AppMigrationDomainObserver implements Observer<DomainModel> {

    private final AppMigrationActivity activity;

    public AppMigrationDomainObserver(AppMigrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(DomainModel domainModel) {
        HubAppHelper.applyDomainModel((Context) activity, domainModel);

        AppSettings.saveBoolean(activity, "is_entered_app_key_is_valid_key", true);

        if (AppSettings.isUserLoggedIn(activity)) {
            AppMigrationActivity.openLoginWithTenant(activity, domainModel.getTenant());

        } else {
            AppUtils.saveVersionCode(activity);
            AppSettings.clearAllPrefs(activity);
            AppMigrationActivity.openEnterKeyScreen(activity);
        }
    }
}
