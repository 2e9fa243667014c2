/*
 * Passes each error posted to it to RecognitionTypeActivity.showError, without touching the
 * refresh spinner or the loading flag.
 */
package app.content.listeners;

import androidx.lifecycle.Observer;

import com.cybenex.content.activities.RecognitionTypeActivity;

public class RecognitionTypeErrorObserver implements Observer<Throwable> {

    private final RecognitionTypeActivity activity;

    public RecognitionTypeErrorObserver(RecognitionTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Throwable throwable) {
        activity.showError(throwable);
    }
}
