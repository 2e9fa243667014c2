/*
 * Click handler that skips a selectable question through the fragment's listener2, after telling
 * the fragment's interaction view that the question is finished.
 */
package app.survey.question;

import android.view.View;

/**
 * Skip handler for selectable questions; it does nothing when no skip listener is set.
 */
public class SelectableSkipClickListener implements View.OnClickListener {
    private final SelectableQuestionFragment fragment;

    public SelectableSkipClickListener(SelectableQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.listener2 != null) {
            // The question is finished before onSkip, in the same order as on submit.
            fragment.interactionQuestionView.onQuestionFinished();

            // Runs only after onQuestionFinished returns; if that call throws, the skip is never
            // sent.
            fragment.listener2.onSkip();

        }
    }
}
