/*
 * Runs after an upload task completes. Once the activity's uploaded count equals its number of
 * upload tasks, it dismisses the progress dialog and runs the post-upload step. Exceptions in that
 * step are printed and swallowed, and a failed upload goes to the upload error handler.
 */
package app.content.listeners;

import com.cybenex.content.activities.HEPostStory;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class PostStoryUploadObserver implements CompletableObserver {

    public final HEPostStory activity;

    public PostStoryUploadObserver(HEPostStory activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {
        try {
            if (HEPostStory.getUploadedCount(activity) == HEPostStory.getUploadTasks(activity).size()) {
                HEPostStory.getProgressDialog(activity).dismiss();
                HEPostStory.onUploadsFinished(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        HEPostStory.handleUploadError(activity,e);
    }
}
