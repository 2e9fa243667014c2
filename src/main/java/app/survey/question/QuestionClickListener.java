package app.survey.question;

import android.view.View;

public class QuestionClickListener implements View.OnClickListener {

    public final QuestionFragment mFragm;

    public QuestionClickListener(QuestionFragment fragm) {
        mFragm = fragm;
    }

    @Override
    public void onClick(View v) {
        BaseQuestionFragment fragment = this.mFragm;
        // Without a listener the click does nothing, and the question view keeps its state.
        if (fragment.actionListener != null) {
            fragment.interactionQuestionView.reset();
            this.mFragm.actionListener.onAction();
        }
    }
}
