/*
 * Observer for the logged-in user's data. It marks the user as logged in, both in stored settings
 * and in the in-memory flag, then saves the user data and sets up the device id and push
 * registration. Last, it asks the view model for permissions, whose result
 * LoginPermissionsObserver handles.
 */
package app.activities.listeners;

import app.theme.ThemeUtils;
import app.push.PushRegistrar;
import app.util.AppSettings;

import com.cybenex.app.activities.LoginActivity;
import com.cybenex.base.model.UserData;

import androidx.lifecycle.Observer;

public class LoginUserObserver implements Observer<UserData> {

    public final LoginActivity screen;

    public LoginUserObserver(LoginActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onChanged(UserData userData) {

        if(userData != null)
        {
            try
            {
                AppSettings.saveBoolean(screen, "is_user_logged_in_key", true);
                AppSettings.isUserLoggedIn = true;

                AppSettings.saveUserData(screen, userData);

                ThemeUtils.initDeviceId(screen);

                PushRegistrar.registerDevice(screen);

                // Comes last, so permissions are requested only when every earlier step completed
                // without throwing. Otherwise the error is logged as a token error.
                LoginActivity.getViewModel(screen).loadPermissions();
            }
            catch (Exception ex)
            {
                LoginActivity.logTokenError(screen, ex);
            }
        }
    }
}
