/*
 * Click handler that runs the selectable question fragment's submitAnswer, which builds, checks
 * and stores the answer before moving on.
 */
package app.survey.question;

import android.view.View;

public class SubmitClickListener implements View.OnClickListener {

    private final SelectableQuestionFragment fragment;

    public SubmitClickListener(SelectableQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.submitAnswer();
    }
}
