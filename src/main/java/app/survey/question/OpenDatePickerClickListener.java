package app.survey.question;

import android.view.View;

/**
 * Opens the date picker when clicked.
 */
public class OpenDatePickerClickListener implements View.OnClickListener {
    private final DateTimeQuestionFragment fragment;

    public OpenDatePickerClickListener(DateTimeQuestionFragment mainActivity) {
        this.fragment = mainActivity;
    }

    @Override
    public void onClick(View v) {
        fragment.showDatePicker();
    }
}
