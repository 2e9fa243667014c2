/*
 * Skip button for a dropdown question: it leaves the question and asks listener2 to skip it; with
 * no listener2 set, the tap does nothing.
 */
package app.survey.question;

import android.view.View;

public class DropdownSkipClickListener implements View.OnClickListener {
    public final DropdownQuestionFragment fragment;

    public DropdownSkipClickListener(DropdownQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.listener2 != null) {
            fragment.interactionQuestionView.onLeaveQuestion();
            fragment.listener2.onSkipQuestion();
        }
    }
}
