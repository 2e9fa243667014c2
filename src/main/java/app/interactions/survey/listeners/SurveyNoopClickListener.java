/*
 * Click handler whose onClick takes no action; it holds the survey view it was built with.
 */
package app.interactions.survey.listeners;

import android.view.View;

import com.cybenex.interactions.views.SurveyView;

public class SurveyNoopClickListener implements View.OnClickListener {
    public final SurveyView surveyView;

    @Override
    public void onClick(View v) {

    }

    public SurveyNoopClickListener(SurveyView surveyView) {
        this.surveyView = surveyView;
    }
}
