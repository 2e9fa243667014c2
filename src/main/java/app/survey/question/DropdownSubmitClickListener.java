/*
 * Click handler that forwards every click on its view to the dropdown fragment's submitAnswer;
 * nothing here debounces, so repeated taps call it again each time.
 */
package app.survey.question;

import android.view.View;

public class DropdownSubmitClickListener implements View.OnClickListener {
    public final DropdownQuestionFragment fragment;

    public DropdownSubmitClickListener(DropdownQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Validation and navigation are handled entirely by submitAnswer.
        fragment.submitAnswer();
    }
}
