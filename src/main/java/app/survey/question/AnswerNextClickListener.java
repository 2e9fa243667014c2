/*
 * Handles the Next button of a text question. When the field passes validation, a non-blank
 * trimmed answer is recorded on the question, and then the view is left and the flow moves on.
 * Otherwise the field's own validation message is shown, or the mandatory-answer alert if there is
 * no message.
 */
package app.survey.question;

import android.text.TextUtils;
import android.view.View;

import com.cybenex.interactions.NewInteraction.models.AnswerSubmissionModel;

public class AnswerNextClickListener implements View.OnClickListener {

    private final TextAnswerFragment fragment;

    public AnswerNextClickListener(TextAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isInputValid()){
            // Validation can pass with a blank field, so the answer is checked again here; a blank
            // field proceeds without any submission being recorded.
            if (!TextUtils.isEmpty(fragment.etAnswerInput.getEditText().getText().toString().trim())){
                AnswerSubmissionModel submissionModel = new AnswerSubmissionModel();
                submissionModel.setQuestionId(fragment.viewModel.getQuestion().getId());
                submissionModel.setValue(fragment.etAnswerInput.getEditText().getText().toString().trim());
                submissionModel.setMediaId(null);
                if (fragment.viewModel.getQuestion().isCommentEnabled() && !TextUtils.isEmpty(fragment.getComment())){
                    submissionModel.setComment(fragment.getComment());
                }
                fragment.viewModel.getQuestion().addSubmission(submissionModel);
            }
            fragment.interactionQuestionView.onLeave();
            fragment.proceedToNext();
        }else if (!TextUtils.isEmpty(fragment.etAnswerInput.getValidationMessage(fragment.profileAttribute.getAttributeName()))){
            fragment.showSnackbar(fragment.etAnswerInput.getValidationMessage(fragment.profileAttribute.getAttributeName()));
        }else {
            fragment.showMandatoryAlert();
        }
    }
}
