/*
 * After a user is flagged, shows a short success toast and then copies the flagged state from the
 * emitted UserData onto the profile fragment's own user data.
 */
package app.feed;

import android.widget.Toast;

import app.resources2.StringResources;

import androidx.lifecycle.Observer;

import com.cybenex.base.model.UserData;

public class FlagUserObserver implements Observer<UserData> {
    public final ProfileFragment profileFragment;

    public FlagUserObserver(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onChanged(UserData data) {
        Toast.makeText(this.profileFragment.getActivity(), profileFragment.getContext().getResources().getString(StringResources.success_flag_user), Toast.LENGTH_SHORT).show();
        ProfileFragment.getUserDataOf(this.profileFragment).setFlagged(data.isFlagged());
    }
}
