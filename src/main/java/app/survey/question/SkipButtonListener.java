/*
 * Skip handler for a DateTimeQuestionFragment. When the fragment has a listener2, it marks the
 * question finished on the question view and then calls onSkip. Without a listener2, the tap does
 * nothing.
 */
package app.survey.question;

import android.view.View;

public class SkipButtonListener implements View.OnClickListener {
    private final DateTimeQuestionFragment fragment;

    public SkipButtonListener(DateTimeQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.listener2 != null) {
            fragment.interactionQuestionView.onQuestionFinished();

            fragment.listener2.onSkip();

        }
    }
}
