/*
 * Chooses which picker to open when an answer is tapped. Every picker type other than the emoji
 * scale opens the time picker. The emoji scale opens the date picker while the fragment's hour is
 * -1, and the time picker once it holds any other value.
 */
package app.survey.question;

import android.view.View;

import survey.ui.SurveyConstants;

public class AnswerClickListener implements View.OnClickListener {
    private final DateTimeQuestionFragment fragment;

    public AnswerClickListener(DateTimeQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getInteractionStateForPicker().getQuestion().getPickerType() != SurveyConstants.scaleEmoji) {
            fragment.showTimePicker();
        } else {
            if (fragment.hour != -1) {
                fragment.showTimePicker();
            } else {
                fragment.showDatePicker();
            }
        }
    }
}
