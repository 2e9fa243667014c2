/*
 * Dialog handler for logout. With a network connection, it registers a ProfileLogoutCallback,
 * tracks an "app-exit" activity and calls HubAppHelper.logout with the host context. Without one,
 * it shows a short connection error toast instead.
 */
package app.feed.listener;

import android.content.DialogInterface;
import android.widget.Toast;

import app.resources2.HubAppHelper;
import app.resources2.StringResources;
import app.helpers.AppUtils;
import app.core.rewards.CallbackRegistry;

import com.cybenex.dashboard.customviews.ProfileView;
import com.cybenex.util.Utilities;

public class ProfileLogoutListener implements DialogInterface.OnClickListener {
    public final ProfileView profileView;

    public ProfileLogoutListener(ProfileView profileView) {
        this.profileView = profileView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            if (AppUtils.isNetworkAvailable(profileView.getContext())) {
                // The callback is registered before the logout call starts.
                CallbackRegistry.register(new ProfileLogoutCallback(this));
                ProfileView.getAnalytics(profileView).trackActivity("", "app-exit");
                HubAppHelper.logout(ProfileView.getHostContext(profileView));
            } else {
                Toast.makeText(profileView.getContext(), profileView.getContext().getResources().getString(StringResources.HE_CONNECTION_ERROR_MESSAGE), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
        // The dialog is dismissed in every case, including after a logged exception.
        dialog.dismiss();
    }
}
