/*
 * Callback for one media-removal step in the recognition posting flow. Every completion compares
 * the activity's uploaded count with the size of its pending-upload list. Only when they match
 * does it close the progress dialog and hand control to onAllUploadsCompleted. An error in the
 * step goes to onMediaRemovalError.
 */
package app.content.listeners;

import com.cybenex.content.activities.HEPostRecognition;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * Completion observer for one step; failures go to the media-removal error path.
 */
public class RecognitionMediaRemovalObserver implements CompletableObserver {
    /**
     * Every callback reads state and acts through static helpers that take this activity, so the
     * observer lives as long as the step it watches.
     */
    public final HEPostRecognition recognitionActivity;
    public RecognitionMediaRemovalObserver(HEPostRecognition recognitionActivity) {
        this.recognitionActivity = recognitionActivity;
    }
    /**
     * The Disposable is not kept, so this observer cannot cancel the step it listens to.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }
    @Override
    public void onComplete() {
        // With 3 pending uploads, completions that find the count at 1 or 2 do nothing; only the
        // one that finds 3 closes the dialog and moves on.
        try {
            // all uploads finished: close the progress dialog and continue posting
            if (HEPostRecognition.getUploadedCount(recognitionActivity) == HEPostRecognition.getPendingUploads(recognitionActivity).size()) {
                HEPostRecognition.getProgressDialog(recognitionActivity).dismiss();
                HEPostRecognition.onAllUploadsCompleted(recognitionActivity);
            }

        } catch (Exception e) {
            // Printed only; this never calls onError.
            e.printStackTrace();
        }
    }
    @Override
    public void onError(Throwable e) {
        HEPostRecognition.onMediaRemovalError(recognitionActivity,e);
    }
}
