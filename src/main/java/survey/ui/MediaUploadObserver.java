/*
 * Bridges the submitData signal to the activity, so that the survey is submitted after the media
 * upload ends, whether it succeeded or failed.
 */
package survey.ui;

import androidx.lifecycle.Observer;

import com.cybenex.interactions.NewInteraction.SurveyActivity;
import com.cybenex.util.Utilities;

public class MediaUploadObserver implements Observer<Boolean> {

    private final SurveyActivity surveyActivity;

    /**
     * Constructor for the observer.
     *
     * @param surveyActivity Instance of the current survey activity.
     */
    public MediaUploadObserver(SurveyActivity surveyActivity) {
        this.surveyActivity = surveyActivity;
    }

    @Override
    public void onChanged(Boolean t) {
        Utilities.e("survey_media", "observeMediaUpload" + System.currentTimeMillis());
        // The posted Boolean is ignored; any change passes the current uploadResult, which is null
        // after a failed upload.
        surveyActivity.onUploadFinished(surveyActivity.uploadResult);
    }
}
