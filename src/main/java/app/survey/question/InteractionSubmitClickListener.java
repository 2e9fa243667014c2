/*
 * Handles the submit tap of a date-time question: it builds an answer from the picked date and an
 * optional comment, stores it on the question and moves on. With neither a picked date nor a
 * comment, the answer is null. A null answer blocks a mandatory question with an alert and is
 * stored as-is on an optional one.
 */
package app.survey.question;

import android.text.TextUtils;
import android.view.View;

import com.cybenex.interactions.NewInteraction.models.AnswerSubmissionModel;

public class InteractionSubmitClickListener implements View.OnClickListener {
    public final DateTimeQuestionFragment fragment;

    public InteractionSubmitClickListener(DateTimeQuestionFragment item) {
        this.fragment = item;
    }

    @Override
    public void onClick(View view) {
        AnswerSubmissionModel answerSubmissionModel = new AnswerSubmissionModel();
        answerSubmissionModel.setQuestionId(this.fragment.viewModel.getQuestion().getId());
        answerSubmissionModel.setMediaId(null);

        // The comment is taken only when the question allows comments and the text is non-empty.
        if (this.fragment.viewModel.getQuestion().isCommentEnabled() && !TextUtils.isEmpty(fragment.getComment())) {
            answerSubmissionModel.setComment(this.fragment.getComment());
        }
        // A picked, non-empty date becomes the value; without one, the model is kept only if it
        // carries a comment, leaving its value unset.
        if (((DateTimeQuestionFragment.hasUserPicked(this.fragment))) && !TextUtils.isEmpty(this.fragment.getDateString())) {
            answerSubmissionModel.setValue(this.fragment.getDateString());
        } else if (TextUtils.isEmpty(answerSubmissionModel.getComment()))
            answerSubmissionModel = null;
        boolean nextRoute = true;

        // A mandatory question without an answer shows an alert instead of moving on.
        if (this.fragment.viewModel.getQuestion().isMandatory()) {
            if (answerSubmissionModel != null) {
                this.fragment.viewModel.getQuestion().setAnswer(answerSubmissionModel);
            } else {
                nextRoute = false;
                fragment.showMandatoryAlert();
            }
        } else {
            this.fragment.viewModel.getQuestion().setAnswer(answerSubmissionModel);
        }

        if (nextRoute) {
            fragment.interactionQuestionView.onAnswerSubmitted();
            fragment.proceedToNext();
        }
    }
}
