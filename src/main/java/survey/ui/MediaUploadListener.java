/*
 * Receives callbacks from the file uploader for survey media and writes into the activity's shared
 * fields. It parses a successful response into uploadResult, and on either outcome posts true to
 * submitData so that submission continues. While the upload runs, it turns the uploaded size into
 * a percentage for percentageData.
 */
package survey.ui;

import com.google.gson.GsonBuilder;

import com.google.gson.Gson;
import com.cybenex.content.new_models.UploadedMediaResult;
import com.cybenex.interactions.NewInteraction.SurveyActivity;
import com.cybenex.network.processapi.PostProcessingEnabler;
import com.cybenex.util.Utilities;

import app.api.FileUploader;

public class MediaUploadListener implements FileUploader.UploadCallback {

    private final SurveyActivity surveyActivity;

    /**
     * Constructor for the listener.
     *
     * @param surveyActivity Instance of the current survey activity.
     */
    public MediaUploadListener(SurveyActivity surveyActivity) {
        this.surveyActivity = surveyActivity;
    }

    @Override
    public void onSuccess(String result) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Registering PostProcessingEnabler lets it take part in building the UploadedMediaResult
        // from the response JSON.
        gsonBuilder.registerTypeAdapterFactory(new PostProcessingEnabler());

        Gson gson = gsonBuilder.create();
        surveyActivity.uploadResult = gson.fromJson(result, UploadedMediaResult.class);

        surveyActivity.submitData.postValue(true);
        Utilities.e("survey_media", "media upload success ");
    }

    @Override
    public void onError(Throwable e) {
        // A failed upload still triggers submission, but with a null result, so observers of
        // submitData must accept a missing uploadResult.
        surveyActivity.uploadResult = null;
        Utilities.e("survey_media", "media upload error ");
        surveyActivity.submitData.postValue(true);
    }

    @Override
    public void onProgress(int progress) {

        surveyActivity.showProgressFor(surveyActivity.lastElapsed + progress);

        Utilities.e("percentage", "Percentage previous :" + surveyActivity.percentage + " uploaded size:" + surveyActivity.lastElapsed + " total size:" + surveyActivity.totalMediaSize);

        // The percentage comes from lastElapsed against totalMediaSize, not including the progress
        // argument; for example, 450 of 1000 gives 45. A total of zero makes the double division
        // infinite or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
        surveyActivity.percentage = (int) (((double) surveyActivity.lastElapsed / (double) surveyActivity.totalMediaSize) * 100);

        // 100% is left for the completed upload.
        if (surveyActivity.percentage <= 99)
            surveyActivity.percentageData.postValue(surveyActivity.percentage);

        Utilities.e("percentage", "Percentage :" + surveyActivity.percentage + " uploaded size:" + surveyActivity.lastElapsed + " total size:" + surveyActivity.totalMediaSize);
    }
}
