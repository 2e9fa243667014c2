/*
 * Lifecycle observer that shows each posted Throwable on the HEPostRecognition screen. If
 * showError itself throws, that exception is logged through the activity and does not reach the
 * caller.
 */
package app.content.listeners;

import androidx.lifecycle.Observer;

import com.cybenex.content.activities.HEPostRecognition;

public class PostRecognitionErrorObserver implements Observer<Throwable> {

    private final HEPostRecognition recognition;

    public PostRecognitionErrorObserver(HEPostRecognition recognition) {
        this.recognition = recognition;
    }

    @Override
    public void onChanged(Throwable throwable) {
        try {
            recognition.showError(throwable);
        } catch (Exception e) {
            HEPostRecognition.logError(recognition, e);
        }
    }
}
