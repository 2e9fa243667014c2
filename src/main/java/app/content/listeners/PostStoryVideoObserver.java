/*
 * Runs after a video upload task completes. When the uploaded count reaches the number of upload
 * tasks, it dismisses the progress dialog and runs the post-upload step. Exceptions there are
 * printed and swallowed, and a failure goes to the video error handler.
 */
package app.content.listeners;

import com.cybenex.content.activities.HEPostStory;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class PostStoryVideoObserver implements CompletableObserver {

    public final HEPostStory activity;

    public PostStoryVideoObserver(HEPostStory activity) {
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
        HEPostStory.handleVideoError(activity,e);
    }
}
