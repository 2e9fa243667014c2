/*
 * Opens the owner's date picker on any click, the same call DatePickerClickListener makes, so
 * either listener can serve a date field.
 */
package app.settings.listeners2;

import android.view.View;

import com.cybenex.settings.views.CustomDatePickerEditText;

public class DatePickerFieldClickListener implements View.OnClickListener {
    public final CustomDatePickerEditText owner;

    public DatePickerFieldClickListener(CustomDatePickerEditText owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        CustomDatePickerEditText.openDatePicker(owner);
    }
}
