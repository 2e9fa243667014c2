package app.core.socialfeed.listeners;

import app.api.LoadingState2;

import androidx.lifecycle.Observer;

import com.cybenex.socialfeed.activities.PostFeedActivityNew;

public class LoadingStateObserver implements Observer<LoadingState2> {

    public final PostFeedActivityNew activity;

    public LoadingStateObserver(PostFeedActivityNew activity) {
        this.activity = activity;
    }

    /**
     * Null states are ignored. LOADING refreshes the view, LOADING_COMPLETED runs the finish step,
     * other states do nothing.
     */
    @Override
    public void onChanged(LoadingState2 loadingState2) {
        if (loadingState2 != null)
            try {
                switch (loadingState2) {
                    case LOADING:
                        PostFeedActivityNew.callRefreshView(activity);
                        break;
                    case LOADING_COMPLETED:
                        PostFeedActivityNew.callOnFinally(activity);
                        break;
                }
            } catch (Exception e) {
                PostFeedActivityNew.logPreviewError(activity, e);
            }
    }
}
