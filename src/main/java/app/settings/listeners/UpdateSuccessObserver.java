/*
 * On a successful profile update, stores the returned user in the editor, broadcasts it with code
 * 108, shows a success toast and finishes with true.
 */
package app.settings.listeners;

import android.widget.Toast;

import app.resources2.StringResources;

import com.cybenex.base.model.UserData;
import com.cybenex.settings.activities.EditProfileActivity;

public class UpdateSuccessObserver implements androidx.lifecycle.Observer<UserData> {

    public final EditProfileActivity activity;

    public UpdateSuccessObserver(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(UserData updatedUser) {
        try{
            EditProfileActivity.setUser(activity,updatedUser);
            EditProfileActivity.broadcastUserEditStatic(activity,updatedUser,108);
            Toast.makeText(activity, activity.getString(StringResources.update_profile_success),Toast.LENGTH_SHORT).show();

            EditProfileActivity.finishFromActivity(activity,true);
        }catch (Exception e){
            EditProfileActivity.logError(activity,e);
        }

    }

}
