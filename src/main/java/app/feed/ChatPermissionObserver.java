/*
 * Shows a single alert with the generic error title and the chat-permission error message whenever
 * a value arrives, true or false. Anything thrown while building or showing it, such as
 * getResources on a detached fragment, goes to the fragment's secondary error log.
 */
package app.feed;

import app.resources2.StringResources;

import androidx.lifecycle.Observer;

import app.helpers.AppUtils;

public class ChatPermissionObserver implements Observer<Boolean> {
    public final ProfileFragment profileFragment;

    public ChatPermissionObserver(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onChanged(Boolean value) {
        try {
            AppUtils.showSingleAlert(this.profileFragment.getActivity(), this.profileFragment.getResources().getString(StringResources.error), this.profileFragment.getResources().getString(StringResources.error_chat_permission));
        } catch (Exception e) {
            ProfileFragment.logErrorSecondary(this.profileFragment, e);
        }

    }
}
