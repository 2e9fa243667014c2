/*
 * Handles Next on a yes/no question. It builds a submission with the question id, no media, and
 * any non-empty comment the question allows. It adds the chosen answer id when requiresComment is
 * true. Then it either stores the submission and advances, or shows the mandatory alert.
 */
package app.survey.question;

import android.text.TextUtils;
import android.view.View;

import com.cybenex.interactions.NewInteraction.models.AnswerSubmissionModel;

import java.util.List;

public class YesNoSubmitListener implements View.OnClickListener {
    private final YesNoFragment fragment;

    public YesNoSubmitListener(YesNoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        AnswerSubmissionModel answerSubmissionModel = new AnswerSubmissionModel();
        answerSubmissionModel.setQuestionId(this.fragment.viewModel.getQuestion().getId());
        answerSubmissionModel.setMediaId(null);

        if (this.fragment.viewModel.getQuestion().isCommentEnabled()) {
            String comment = this.fragment.getComment();
            if (!TextUtils.isEmpty(comment)) {
                answerSubmissionModel.setComment(comment);
            }
        }

        boolean isValid = true;
        // Mandatory case: without requiresComment the tap is rejected with the mandatory alert,
        // even when a comment was written.
        if (this.fragment.viewModel.getQuestion().isMandatory()) {
            if (this.fragment.requiresComment) {
                List<Integer> ids = fragment.buildSelectedIds();
                answerSubmissionModel.setAnswerIds(ids);
            } else {
                isValid = false;
                if (TextUtils.isEmpty(answerSubmissionModel.getComment())) {
                    answerSubmissionModel = null;
                }
            }
        } else {
            // Optional case: without requiresComment the model is kept only if it carries a
            // comment. With neither, the question advances with nothing stored.
            if (this.fragment.requiresComment) {
                List<Integer> ids = fragment.buildSelectedIds();
                answerSubmissionModel.setAnswerIds(ids);
            } else if (TextUtils.isEmpty(answerSubmissionModel.getComment())) {
                answerSubmissionModel = null;
            }
        }

        if (isValid) {
            // The submission is stored whenever a model was built, including a comment-only
            // optional answer.
            if (answerSubmissionModel != null)
                this.fragment.viewModel.getQuestion().setAnswerSubmission(answerSubmissionModel);
            // The question view is finished before proceedToNext, the same order
            // SelectableQuestionFragment.submitAnswer uses.
            this.fragment.interactionQuestionView.onQuestionFinished();

            this.fragment.proceedToNext();
        } else {
            this.fragment.showMandatoryAlert();
        }

    }
}
