/*
 * Click handler whose onClick takes no action, like the other survey no-op handler; it holds a
 * survey view.
 */
package app.interactions.survey.listeners;

import android.view.View;

import com.cybenex.interactions.views.SurveyView;

public class SurveyNoopClickListenerB implements View.OnClickListener {
    public final SurveyView surveyView;

    public SurveyNoopClickListenerB(SurveyView surveyView) {
        this.surveyView = surveyView;
    }

    @Override
    public void onClick(View v) {

    }
}
