/*
 * Next button handler for intro questions. It saves an answer holding only the question id, leaves
 * the question, then moves on to the next one.
 */
package app.survey.question;

import android.view.View;

import com.cybenex.interactions.NewInteraction.models.AnswerSubmissionModel;

import survey.ui.SurveyConstants;

public class SubmitEmptyClickListener implements View.OnClickListener {
    public final QuestionInfoFragment fragment;

    public SubmitEmptyClickListener(QuestionInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        //validate and submit answer
        if (QuestionInfoFragment.getCurrentState(fragment).getQuestion().getType() == SurveyConstants.introType) {

            AnswerSubmissionModel aModel = new AnswerSubmissionModel();

            aModel.setQuestionId(QuestionInfoFragment.getCurrentStateForView(fragment).getQuestion().getId());

            aModel.setMediaId(null);

            //save the empty answer on the question
            QuestionInfoFragment.getCurrentStateForNav(fragment).getQuestion().setAnswer(aModel);

            // The answer is saved on the question before onLeaveQuestion and proceedToNext run, so
            // both can see it.
            fragment.interactionQuestionView.onLeaveQuestion();

            fragment.proceedToNext();
        }
    }
}
