/*
 * Drives the profile's loading overlay. LOADING shows the loading and progress views and starts
 * the animation, while LOADING_COMPLETED hides both and stops it. Null and any other state are
 * ignored.
 */
package app.feed.listener;

import android.view.View;

import androidx.lifecycle.Observer;

import app.api.LoadingIndicatorState;

import com.cybenex.dashboard.customviews.ProfileView;
import com.cybenex.util.Utilities;

public class ProfileLoadStateObserver implements Observer<LoadingIndicatorState> {
    public final ProfileView profileView;

    public ProfileLoadStateObserver(ProfileView profileView) {
        this.profileView = profileView;
    }

    @Override
    public void onChanged(LoadingIndicatorState loadingState) {
        if (loadingState == null)
            return;

        try {
            switch (loadingState) {
                case LOADING:
                    ProfileView.getLoadingView(profileView).setVisibility(View.VISIBLE);
                    ProfileView.getProgressView(profileView).setVisibility(View.VISIBLE);
                    // loadingAnimation is read as a field; if it is null the exception is logged
                    // below and the views stay visible.
                    profileView.loadingAnimation.start();
                    break;
                case LOADING_COMPLETED:
                    ProfileView.getLoadingView(profileView).setVisibility(View.GONE);
                    ProfileView.getProgressView(profileView).setVisibility(View.GONE);
                    profileView.loadingAnimation.stop();
                    break;
            }
        } catch (Exception e) {
            // A failure partway leaves the views in whatever state was set before it.
            Utilities.Log(e);
        }
    }
}
