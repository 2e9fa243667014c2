/*
 * Receives the outcome of PostStoryUploadTask on the main thread. Only failures are acted on, and
 * they go to the story screen's attachment error handler.
 */
package app.content.listeners;

import com.cybenex.content.activities.HEPostStory;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * Subscriber for attachment completion errors in post story.
 */
public class PostStoryErrorSubscriber implements CompletableObserver {
    public final PostStoryAttachmentPickCallback callback;

    public PostStoryErrorSubscriber(PostStoryAttachmentPickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // No-op
    }

    @Override
    public void onError(Throwable e) {
        // Any exception thrown by the upload task, including one from the uploader, arrives here.
        HEPostStory.handleAttachmentError(callback.story, e);
    }

    @Override
    public void onComplete() {
        // No-op
    }
}
