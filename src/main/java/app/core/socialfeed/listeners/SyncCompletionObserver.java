/*
 * Waits for a Completable to complete, then starts the media upload only when callCheckMediaSizes
 * returns true. The Disposable is not kept, and errors from the Completable are ignored.
 */
package app.core.socialfeed.listeners;

import com.cybenex.socialfeed.activities.PostFeedActivityNew;

import io.reactivex.disposables.Disposable;
import io.reactivex.CompletableObserver;

public class SyncCompletionObserver implements CompletableObserver {

    public final PostFeedActivityNew activity;

    public SyncCompletionObserver(PostFeedActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
        try {
            if (PostFeedActivityNew.callCheckMediaSizes(activity)) {
                PostFeedActivityNew.callUploadMedia(activity);
            }
        } catch (Exception e) {
            // Failures in the size check or the upload are logged through logSyncError and do not
            // reach RxJava's error path.
            PostFeedActivityNew.logSyncError(activity, e);
        }
    }

    @Override
    public void onError(Throwable e) {

    }
}
