/*
 * Observes a BaseModel result during app migration and, when a non-null value arrives, sends the
 * user to login with the tenant key held in AppSettings.tenantKey; null values are ignored.
 */
package app.activities.listeners;

import androidx.lifecycle.Observer;

import app.util.AppSettings;

import com.cybenex.app.activities.AppMigrationActivity;
import com.cybenex.base.BaseModel;

public class AppMigrationBaseModelObserver implements Observer<BaseModel> {

    private final AppMigrationActivity activity;

    public AppMigrationBaseModelObserver(AppMigrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(BaseModel baseModel) {
        if (baseModel != null) {
            AppMigrationActivity.openLoginWithTenant(activity, AppSettings.tenantKey);
        }
    }
}
