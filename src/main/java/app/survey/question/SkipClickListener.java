/*
 * Skips the yes/no question: when a skip listener is set, it tells the question view it is being
 * left and then calls onSkip; otherwise the click does nothing.
 */
package app.survey.question;

import android.view.View;

public class SkipClickListener implements View.OnClickListener {

    private final YesNoFragment fragment;

    public SkipClickListener(YesNoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.listener2!=null){
            fragment.interactionQuestionView.onLeave();
            fragment.listener2.onSkip();
        }
    }
}
