/*
 * Scroll callback that asks the survey view's presenter for more data whenever scrolling reaches
 * the end; exceptions are not caught here.
 */
package app.interactions.survey.listeners;

import com.cybenex.interactions.views.SurveyView;

import app.callback.ScrollCallback;

public class SurveyRefreshCallback implements ScrollCallback {
    public final SurveyView surveyView;

    public SurveyRefreshCallback(SurveyView surveyView) {
        this.surveyView = surveyView;
    }

    @Override
    public void onScrollEnd() {
        SurveyView.getPresenter(this.surveyView).loadData();
    }
}
