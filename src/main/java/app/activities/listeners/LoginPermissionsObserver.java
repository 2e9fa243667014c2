/*
 * Observer that runs when the user's permissions arrive. It stores them as JSON under
 * app_dynamic_options, opens the dashboard with the screen's share data and first-login flag, and
 * finishes the login screen. Any exception along the way is logged through the login screen, which
 * stays open.
 */
package app.activities.listeners;

import com.google.gson.Gson;
import com.cybenex.app.activities.LoginActivity;
import com.cybenex.dashboard.newmodels.apppermissionmodels.AppPermissions;

import app.helpers.AppUtils;
import app.util.AppSettings;

import androidx.lifecycle.Observer;

public class LoginPermissionsObserver implements Observer<AppPermissions> {

    public final LoginActivity screen;

    public LoginPermissionsObserver(LoginActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onChanged(AppPermissions appPermissions) {

        if(appPermissions != null)
        {
            try
            {
                AppSettings.removeKey(screen, "app_dynamic_options");

                Gson gson = new Gson();
                // Gson serialises the whole permissions object, so the stored string mirrors its
                // fields.
                String options = gson.toJson(appPermissions);

                AppSettings.saveString(screen, "app_dynamic_options", options);

                AppUtils.openDashboardWithShare(screen, LoginActivity.getShareIntentData(screen), LoginActivity.isFirstLogin(screen));
                // Runs only after the dashboard was opened without throwing. A failure before this
                // line keeps the login screen showing.
                screen.finish();
            }
            catch (Exception ex)
            {
                LoginActivity.logUserDataError(screen, ex);
            }
        }
    }
}
