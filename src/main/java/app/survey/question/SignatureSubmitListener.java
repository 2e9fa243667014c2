/*
 * Builds the signature question's answer from the signature URL and an optional comment and stores
 * it on the question. It then moves on, or shows the mandatory alert when a required question has
 * neither a signature nor a comment.
 */
package app.survey.question;

import android.text.TextUtils;
import android.view.View;

import com.cybenex.interactions.NewInteraction.models.AnswerSubmissionModel;

public class SignatureSubmitListener implements View.OnClickListener {
    public final SignatureFragment fragment;

    public SignatureSubmitListener(SignatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        boolean checkPass = true;
        AnswerSubmissionModel submissionModel = new AnswerSubmissionModel();
        submissionModel.setQuestionId(fragment.viewModel.getQuestion().getId());
        if (fragment.viewModel.getQuestion().isIncludeComment())
            if (!TextUtils.isEmpty(fragment.getComment()))
                submissionModel.setComment(fragment.getComment());

        // A submission is kept if it has a signature or a comment. With no signature but the
        // comment "ok", it holds only the comment, which also satisfies a mandatory question.
        if (!TextUtils.isEmpty(fragment.signatureUrl))
            submissionModel.setExtra(fragment.signatureUrl);
        else if (TextUtils.isEmpty(submissionModel.getComment()))
            submissionModel = null;
        if (fragment.viewModel.getQuestion().isMandatory()) {
            if (submissionModel != null)
                fragment.viewModel.getQuestion().setAnswerSubmission(submissionModel);
            else {
                checkPass = false;
                fragment.showMandatoryAlert();
            }
        } else if (submissionModel != null)
            fragment.viewModel.getQuestion().setAnswerSubmission(submissionModel);

        // Audio is stopped only when moving on; a failed mandatory check leaves it playing.
        if (checkPass) {
            fragment.interactionQuestionView.stopAudio();
            fragment.proceedToNext();
        }
    }
}
