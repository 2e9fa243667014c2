/*
 * Runs after each story upload step finishes. It finalizes the post only once the completed count
 * reaches the size of the upload list, and sends failures to the screen's completion error
 * handler.
 */
package app.content.listeners;

import com.cybenex.content.activities.HEPostStory;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * Subscriber for upload completion in post story.
 */
public class PostStoryCompletionSubscriber implements CompletableObserver {
    public final HEPostStory story;

    public PostStoryCompletionSubscriber(HEPostStory story) {
        this.story = story;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // No-op
    }

    @Override
    public void onError(Throwable e) {
        HEPostStory.handleCompletionError(story, e);
    }

    @Override
    public void onComplete() {
        try {
            // With three uploads queued, completions at counts 1 and 2 do nothing; at 3 the
            // progress dialog closes and onUploadComplete runs.
            if (HEPostStory.getCompletedCount(story) == HEPostStory.getUploadList(story).size()) {
                // All uploads complete, finalize post
                HEPostStory.getProgressDialog(story).dismiss();
                HEPostStory.onUploadComplete(story);
            }
        } catch (Exception e) {
            // Failures while finalizing are only printed; the dialog may then stay open.
            e.printStackTrace();
        }
    }
}
