/*
 * Each onComplete compares HEPostRecognition's uploaded counter with the pending-upload list.
 * Whichever upload finishes and sees the two equal closes the progress dialog and moves on to
 * posting. This observer never increments the counter, so the counter must already count this
 * upload when completion arrives.
 */
package app.content.listeners;

import com.cybenex.content.activities.HEPostRecognition;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * Completion observer for one upload step; only the error handler differs from the sibling
 * observers, routing failures to the inline-image upload error path.
 */
public class RecognitionDescriptionUploadObserver implements CompletableObserver {
    public final HEPostRecognition recognitionActivity;
    public RecognitionDescriptionUploadObserver(HEPostRecognition recognitionActivity) {
        this.recognitionActivity = recognitionActivity;
    }
    /**
     * The Disposable is dropped, so the upload cannot be cancelled through this observer.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }
    @Override
    public void onComplete() {
        try {
            // all uploads finished: close the progress dialog and continue posting
            if (HEPostRecognition.getUploadedCount(recognitionActivity) == HEPostRecognition.getPendingUploads(recognitionActivity).size()) {
                HEPostRecognition.getProgressDialog(recognitionActivity).dismiss();
                HEPostRecognition.onAllUploadsCompleted(recognitionActivity);
            }

        } catch (Exception e) {
            // Failures here, such as a dialog already gone, are only printed and never reach
            // onError.
            e.printStackTrace();
        }
    }
    @Override
    public void onError(Throwable e) {
        // On error the completion check is not run here.
        HEPostRecognition.onInlineImageUploadError(recognitionActivity,e);
    }
}
