/*
 * Shows the activity's progress view while the state is LOADING and sets it to GONE on
 * LOADING_COMPLETED. Other states leave its visibility unchanged.
 */
package app.core.socialfeed.listeners;

import android.view.View;

import app.api.LoadingIndicatorState;

import androidx.lifecycle.Observer;

import com.cybenex.socialfeed.activities.PostFeedActivityNew;

public class LoadingVisibilityObserver implements Observer<LoadingIndicatorState> {

    public final PostFeedActivityNew activity;

    public LoadingVisibilityObserver(PostFeedActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(LoadingIndicatorState loadingState) {
        // A null state is skipped here because a switch on a null enum would throw
        // NullPointerException.
        if (loadingState != null)
            try {
                switch (loadingState) {
                    case LOADING:
                        PostFeedActivityNew.getProgressView(activity).setVisibility(View.VISIBLE);
                        break;
                    case LOADING_COMPLETED:
                        PostFeedActivityNew.getProgressView(activity).setVisibility(View.GONE);
                        break;
                }
            } catch (Exception e) {
                // A failure while finding or changing the progress view is logged through
                // logSaveError, so it does not break the observer.
                PostFeedActivityNew.logSaveError(activity, e);
            }
    }
}
