/*
 * Forwards any click on the view it is attached to into CustomDatePickerEditText.openDatePicker
 * for the owning field, whichever view was actually clicked.
 */
package app.settings.listeners2;

import android.view.View;

import com.cybenex.settings.views.CustomDatePickerEditText;

public class DatePickerClickListener implements View.OnClickListener {
    public final CustomDatePickerEditText owner;

    public DatePickerClickListener(CustomDatePickerEditText owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        CustomDatePickerEditText.openDatePicker(owner);
    }
}
