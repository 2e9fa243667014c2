/*
 * Copies edited user data into the ProfileView from a broadcast. It acts only when the intent's
 * "extra_user_edit_action" is 108 and a non-null "extra_user" parcelable is present.
 */
package app.feed.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cybenex.base.model.UserData;
import com.cybenex.dashboard.customviews.ProfileView;
import com.cybenex.util.Utilities;

public class ProfileEditReceiver extends BroadcastReceiver {
    public final ProfileView profileView;

    public ProfileEditReceiver(ProfileView profileView) {
        this.profileView = profileView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra reads as -1 and the broadcast is ignored.
        int action = intent.getIntExtra("extra_user_edit_action", -1);
        if (action == 108) {
            try {
                UserData userData = intent.getParcelableExtra("extra_user");
                if (userData != null) {
                    ProfileView.setUserData(profileView, userData);
                }
            } catch (Exception e) {
                // Failure to read the parcelable is logged and the profile keeps its old data.
                Utilities.Log(e);
            }
        }
    }
}
