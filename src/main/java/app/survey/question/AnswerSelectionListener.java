/*
 * Keeps the dropdown fragment's selectedAnswer in step with the spinner's current selection.
 */
package app.survey.question;

import android.view.View;
import android.widget.AdapterView;

public class AnswerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final DropdownQuestionFragment fragment;

    public AnswerSelectionListener(DropdownQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the placeholder prompt that init puts at the head of answers, so it clears
        // the choice; any other position indexes answers directly.
        if (position > 0) {
            fragment.selectedAnswer = fragment.answers.get(position);
        } else {
            fragment.selectedAnswer = null;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
