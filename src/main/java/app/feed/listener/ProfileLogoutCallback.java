/*
 * ResultCallback that keeps a reference to its ProfileLogoutListener and does nothing on either
 * success or failure.
 */
package app.feed.listener;

import app.core.rewards.ResultCallback;

public class ProfileLogoutCallback implements ResultCallback {
    public final ProfileLogoutListener logoutListener;

    public ProfileLogoutCallback(ProfileLogoutListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {

    }
}
