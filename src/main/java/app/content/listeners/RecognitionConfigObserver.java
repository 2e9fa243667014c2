/*
 * Stores each RecognitionConfig it receives on the HEPostRecognition activity, then copies the
 * available points and submissions from it onto the activity.
 */
package app.content.listeners;

import androidx.lifecycle.Observer;

import com.cybenex.content.activities.HEPostRecognition;
import com.cybenex.content.new_models.RecognitionConfig;

public class RecognitionConfigObserver implements Observer<RecognitionConfig> {

    private final HEPostRecognition recognition;

    public RecognitionConfigObserver(HEPostRecognition recognition) {
        this.recognition = recognition;
    }


    @Override
    public void onChanged(RecognitionConfig recognitionConfig) {
        HEPostRecognition.setConfig(recognition, recognitionConfig);
        // A null count leaves the activity's earlier value as it was, while the config itself is
        // replaced on every change.
        if (recognitionConfig.getAvailablePoints() != null)
            HEPostRecognition.setAvailablePoints(recognition, recognitionConfig.getAvailablePoints());
        if (recognitionConfig.getAvailableSubmissions() != null)
            HEPostRecognition.setAvailableSubmissions(recognition, recognitionConfig.getAvailableSubmissions());
    }
}
