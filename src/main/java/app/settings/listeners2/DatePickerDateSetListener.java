/*
 * Receives the date chosen in the picker dialog and writes it back into the owning field: it marks
 * the dialog closed, clears any shown error, stores year, month and day, then applies them.
 */
package app.settings.listeners2;

import com.cybenex.settings.views.CustomDatePickerEditText;

public class DatePickerDateSetListener implements com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener {
    public final CustomDatePickerEditText owner;

    public DatePickerDateSetListener(CustomDatePickerEditText owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        CustomDatePickerEditText.setDialogOpen(owner, false);
        owner.editText.setError(null);
        CustomDatePickerEditText.setYear(owner, year);
        // The dialog reports months from zero, so March arrives as 2 and is stored as 3.
        CustomDatePickerEditText.setMonth(owner, monthOfYear + 1);
        CustomDatePickerEditText.setDay(owner, dayOfMonth);
        CustomDatePickerEditText.applySelectedDate(owner);
    }
}
