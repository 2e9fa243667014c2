/*
 * Builds the slider question's answer, then either moves on or shows the mandatory alert. A value
 * is added only when the slider has been moved, and a comment only when the question allows
 * comments and one was typed.
 */
package app.survey.question;

import android.text.TextUtils;
import android.view.View;

import com.cybenex.interactions.NewInteraction.models.AnswerSubmissionModel;

public class SliderSubmitListener implements View.OnClickListener {
    public final SliderQuestionFragment fragment;

    public SliderSubmitListener(SliderQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        boolean checkPass = true;
        AnswerSubmissionModel submissionModel = new AnswerSubmissionModel();
        submissionModel.setQuestionId(fragment.viewModel.getQuestion().getId());
        submissionModel.setMediaId(null);
        if (fragment.viewModel.getQuestion().isIncludeComment())
            if (!TextUtils.isEmpty(fragment.getComment()))
                submissionModel.setComment(fragment.getComment());
        // For a mandatory question, an unmoved slider always fails the check, but a typed comment
        // is still stored. Unmoved with the comment "late", a comment-only submission is saved,
        // the alert is shown and the screen stays.
        if (fragment.viewModel.getQuestion().isMandatory()) {
            if (fragment.slider.isSlide())
                submissionModel.setValue(fragment.slider.getSelectedVal());
            else {
                checkPass = false;
                if (TextUtils.isEmpty(submissionModel.getComment()))
                    submissionModel = null;
            }
        } else {
            // An optional question always passes; with no value and no comment, nothing is stored.
            if (fragment.slider.isSlide())
                submissionModel.setValue(fragment.slider.getSelectedVal());
            else if (TextUtils.isEmpty(submissionModel.getComment()))
                submissionModel = null;
        }
        // A null submission leaves any answer stored earlier on the question untouched.
        if (submissionModel != null) fragment.viewModel.getQuestion().setAnswerSubmission(submissionModel);

        if (checkPass) {
            fragment.interactionQuestionView.stopAudio();
            fragment.proceedToNext();
        } else {
            fragment.showMandatoryAlert();
        }
    }
}
