/*
 * Click handler for skipping an info question: when listener2 is set, the fragment's interaction
 * view is told the question is being left, then listener2 is asked to skip.
 */
package app.survey.question;

import android.view.View;

public class QuestionInfoSkipClickListener implements View.OnClickListener {
    public final QuestionInfoFragment fragment;

    public QuestionInfoSkipClickListener(QuestionInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Leaving the question happens before the skip, and neither runs when no listener is set.
        if (fragment.listener2 != null) {
            fragment.interactionQuestionView.onLeaveQuestion();
            fragment.listener2.onSkipQuestion();
        }
    }
}
