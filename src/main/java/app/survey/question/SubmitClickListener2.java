package app.survey.question;

import android.view.View;

public class SubmitClickListener2 implements View.OnClickListener {
    public final DropdownQuestionFragment fragment;

    public SubmitClickListener2(DropdownQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Validation and navigation are handled entirely by submitAnswer.
        fragment.submitAnswer();
    }
}
