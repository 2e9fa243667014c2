package app.core.socialfeed.listeners;

import com.cybenex.socialfeed.activities.PostFeedActivityNew;

import e.a.b.b_2;
import e.a.c_2;

public class SyncCompletionObserver implements c_2 {

    public final PostFeedActivityNew activity;

    public SyncCompletionObserver(PostFeedActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(b_2 d) {
    }

    /**
     * Upload starts only when the media size check passes. Exceptions from either call are logged,
     * never propagated to the stream.
     */
    @Override
    public void onComplete() {
        try {
            if (PostFeedActivityNew.callCheckMediaSizes(activity)) {
                PostFeedActivityNew.callUploadMedia(activity);
            }
        } catch (Exception e) {
            PostFeedActivityNew.logSyncError(activity, e);
        }
    }

    /**
     * Stream errors are ignored; no upload is attempted.
     */
    @Override
    public void onError(Throwable e) {

    }
}
