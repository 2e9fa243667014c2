/*
 * Routes a navigation click to one of three submit calls on PickQuestionFragment by checking the
 * question types of its three interactions in a fixed order. The first match wins, so later checks
 * run only when earlier ones fail. A click that matches none does nothing.
 */
package app.survey.question;

import android.view.View;

import survey.ui.SurveyConstants;

public class NavigationClickListener implements View.OnClickListener {

    private final PickQuestionFragment fragment;

    public NavigationClickListener(PickQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (fragment.getInteractionFromFirst().getQuestion().getType() == SurveyConstants.photoType) {
            fragment.callSubmitUserAnswer();
        } else if (fragment.getInteractionFromSecond().getQuestion().getType() == SurveyConstants.audioType) {
            fragment.callSubmitDepartmentAnswer();
        } else if (fragment.getInteractionFromThird().getQuestion().getType() == SurveyConstants.videoType) {
            fragment.callSubmitLocationAnswer();
        }
    }
}
