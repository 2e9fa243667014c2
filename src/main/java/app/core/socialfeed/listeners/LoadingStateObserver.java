/*
 * Turns loading-state changes into calls on the activity. LOADING calls callRefreshView and
 * LOADING_COMPLETED calls callOnFinally. Any other state is ignored.
 */
package app.core.socialfeed.listeners;

import app.api.LoadingIndicatorState;

import androidx.lifecycle.Observer;

import com.cybenex.socialfeed.activities.PostFeedActivityNew;

public class LoadingStateObserver implements Observer<LoadingIndicatorState> {

    public final PostFeedActivityNew activity;

    public LoadingStateObserver(PostFeedActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(LoadingIndicatorState loadingState) {
        // A switch on a null enum throws NullPointerException, so a null value from the LiveData
        // is skipped before the switch.
        if (loadingState != null)
            try {
                switch (loadingState) {
                    case LOADING:
                        PostFeedActivityNew.callRefreshView(activity);
                        break;
                    case LOADING_COMPLETED:
                        PostFeedActivityNew.callOnFinally(activity);
                        break;
                }
            } catch (Exception e) {
                // Any exception from the activity calls is logged through logPreviewError rather
                // than thrown back into LiveData's dispatch.
                PostFeedActivityNew.logPreviewError(activity, e);
            }
    }
}
