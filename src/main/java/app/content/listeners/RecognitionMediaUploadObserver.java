/*
 * Callback for one media-id upload step in the recognition posting flow. Each completion checks
 * whether the uploaded count has reached the size of the pending-upload list, and if so closes the
 * progress dialog and continues through onAllUploadsCompleted. A failed step is reported through
 * onMediaIdUploadError.
 */
package app.content.listeners;

import com.cybenex.content.activities.HEPostRecognition;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * Completion observer for one upload step; failures go to the media-id upload error path.
 */
public class RecognitionMediaUploadObserver implements CompletableObserver {
    public final HEPostRecognition recognitionActivity;
    public RecognitionMediaUploadObserver(HEPostRecognition recognitionActivity) {
        this.recognitionActivity = recognitionActivity;
    }
    /**
     * No Disposable is stored, so the step cannot be cancelled from here.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }
    @Override
    public void onComplete() {
        // The check uses equality, so the completion that brings the count to exactly the list
        // size finishes the flow; with 2 pending uploads that is the second completion.
        try {
            // all uploads finished: close the progress dialog and continue posting
            if (HEPostRecognition.getUploadedCount(recognitionActivity) == HEPostRecognition.getPendingUploads(recognitionActivity).size()) {
                HEPostRecognition.getProgressDialog(recognitionActivity).dismiss();
                HEPostRecognition.onAllUploadsCompleted(recognitionActivity);
            }

        } catch (Exception e) {
            // Exceptions here are printed only and not passed to onError.
            e.printStackTrace();
        }
    }
    @Override
    public void onError(Throwable e) {
        HEPostRecognition.onMediaIdUploadError(recognitionActivity,e);
    }
}
