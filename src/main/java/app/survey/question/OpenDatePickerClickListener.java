/*
 * Click handler that calls the date/time question fragment's showDatePicker on every click; it
 * holds no state besides the fragment.
 */
package app.survey.question;

import android.view.View;

/**
 * Opens the date picker when clicked.
 */
public class OpenDatePickerClickListener implements View.OnClickListener {
    private final DateTimeQuestionFragment fragment;

    public OpenDatePickerClickListener(DateTimeQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showDatePicker();
    }
}
