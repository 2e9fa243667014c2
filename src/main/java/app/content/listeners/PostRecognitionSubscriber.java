/*
 * Receives the outcome of AttachmentUploadTask on the main thread. Only failures are acted on;
 * completion does nothing.
 */
package app.content.listeners;

import com.cybenex.content.activities.HEPostRecognition;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * Subscriber for attachment upload completion.
 */
public class PostRecognitionSubscriber implements CompletableObserver {
    public final AttachmentPickCallback callback;

    public PostRecognitionSubscriber(AttachmentPickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // No-op
    }

    @Override
    public void onError(Throwable e) {
        // Any exception thrown by the upload task, such as a failure from the uploader, arrives
        // here.
        HEPostRecognition.handleUploadError(callback.recognition, e);
    }

    @Override
    public void onComplete() {
        // No-op
    }
}
