/*
 * Shows a survey question whose answer is a date, a time or both, picked through the Material date
 * and time picker dialogs. init builds the inputs and shows the date row, the time row or both,
 * depending on the question's date-time type. Taps on the inputs open the pickers. Their onDateSet
 * and onTimeSet callbacks store the choice in the int fields and in the shared calendar, then
 * redraw the inputs through updateDisplayText. For the combined type, picking a date first leads
 * straight into the time picker. getSelectedDateString formats the calendar for submission, and
 * userPicked records whether the picks the type needs are complete.
 */
package app.survey.question;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.R;
import survey.ui.SurveyConstants;
import app.theme.ThemeUtils;
import app.ui.DebouncedClickListener;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import com.cybenex.util.Utilities;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * This class is responsible for showing Date/Time Question UI (Question with Answer as a Date or Time)
 */

public class DateTimeQuestionFragment extends QuestionInfoFragment implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener{

    /* ----------------------------- views ---------------------- */

    public LinearLayout llDate, llTime;
    public TextView tvDateLabel;
    public EditText etDate;
    public TextView tvTimeLabel;
    public EditText etTime;

    /* ----------------------------- variables ---------------------- */
    public Calendar calendar = Calendar.getInstance();
    /**
     * Becomes true only once the picks the type needs are all made: one date, one time, or both
     * for the combined type.
     */
    public boolean userPicked;
    /**
     * Zero until a date is picked; launchDatePicker, updateDisplayText and onTimeSet all treat a
     * year above zero as a date being held.
     */
    public int year;
    /**
     * Held one-based (January is 1), unlike Calendar months, so it is shifted down by one whenever
     * it goes to the picker or to the calendar.
     */
    public int month;
    public int day;
    /**
     * -1 marks that no time has been picked yet; every time check in this class compares against
     * it.
     */
    public int hour = -1;
    public int minute;
    public int second;
    /**
     * Set only for the combined type in init; it makes onDateSet open the time picker when no time
     * is held yet.
     */
    public boolean showTimeAfterDate;

    /* ----------------------------- methods ---------------------- */

    /**
     * Required empty public constructor
     */
    public DateTimeQuestionFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @param bundle for passing parameters
     * @return DateTimeQuestionFragment
     */
    public static DateTimeQuestionFragment newInstance(Bundle bundle) {
        DateTimeQuestionFragment fragment = new DateTimeQuestionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * This method is responsible for giving valid look for input
     * @param value entered
     * @return processed input
     */
    public final String padTwoDigits(int value) {
        // Pads with leading zeros to at least two digits: 7 becomes 07, while 123 stays 123
        // because the width is only a minimum.
        return String.format("%02d", value);
    }

    /**
     * This method is responsible for launching date picker
     */
    public final void launchDatePicker() {

        //Use the current date as the default date in the picker

        final Calendar c = Calendar.getInstance();

        // A year above zero means a date was picked before, so the dialog reopens on that date;
        // otherwise it opens on today, taken from c.
        DatePickerDialog dpd;

        //Create the new DatePickerDialog instance
        if (year > 0) {
            // The stored month is one-based but the dialog takes a zero-based month, so a held
            // month of 3 is passed as 2.
            dpd = DatePickerDialog.newInstance(this, year, month - 1, day);
        } else {
            dpd = DatePickerDialog.newInstance(
                    this,
                    c.get(Calendar.YEAR),
                    c.get(Calendar.MONTH),
                    c.get(Calendar.DAY_OF_MONTH)
            );
        }

        dpd.show(getFragmentManager(), "DatePicker");

        dpd.setAccentColor(ThemeUtils.getButtonBackgroundColor(getContext()));

        // Non-cancelable, so the back key or a tap outside cannot dismiss the dialog.
        dpd.setCancelable(false);
    }

    /**
     * This method is responsible for launching Time Picker
     */
    public final void launchTimePicker() {
        //Use the current time as the default time in the picker

        final Calendar c = Calendar.getInstance();

        // With hour still at -1 the dialog opens on the current time; otherwise it reopens on the
        // held hour, minute and second.
        TimePickerDialog dpd;

        //Create the new TimePickerDialog instance
        if (hour != -1) {
            // The final true puts the picker in 24-hour mode, which matches the HOUR_OF_DAY value
            // that onTimeSet stores.
            dpd = TimePickerDialog.newInstance(
                    this,
                    hour,
                    minute,
                    second,
                    true
            );
        } else {
            dpd = TimePickerDialog.newInstance(
                    this,
                    c.get(Calendar.HOUR_OF_DAY),
                    c.get(Calendar.MINUTE),
                    c.get(Calendar.SECOND),
                    true
            );
        }
        dpd.show(getFragmentManager(), "TimePicker");
        dpd.setAccentColor(ThemeUtils.getButtonBackgroundColor(getContext()));
        dpd.setCancelable(false);
    }

    /**
     * This method is responsible for tinting the input icons with the theme color
     */
    public final void tintCompoundDrawables() {
        // Each input tints only its first non-null compound drawable and sets it back as the end
        // drawable, with the other three positions cleared by null. Any failure is printed and
        // logged, so a theming error does not break the screen.
        try {
            Drawable[] compoundDrawables = etDate.getCompoundDrawables();
            if (compoundDrawables != null && compoundDrawables.length > 0) {
                for (Drawable drawable : compoundDrawables) {
                    if (drawable != null) {
                        // mutate gives this drawable its own state, so the tint is not shared with
                        // other views that use the same resource.
                        drawable.mutate();
                        drawable = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable);
                        androidx.core.graphics.drawable.DrawableCompat.setTint(drawable.mutate(), ThemeUtils.getButtonBackgroundColor(getContext()));
                        etDate.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        break;
                    }
                }
            }

            compoundDrawables = etTime.getCompoundDrawables();
            if (compoundDrawables != null && compoundDrawables.length > 0) {
                for (Drawable drawable : compoundDrawables) {
                    if (drawable != null) {
                        drawable.mutate();
                        drawable = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable);
                        androidx.core.graphics.drawable.DrawableCompat.setTint(drawable.mutate(), ThemeUtils.getButtonBackgroundColor(getContext()));
                        etTime.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utilities.Log(e);
        }
    }

    /**
     * This method is responsible for showing the selected date and time in the inputs
     */
    public final void updateDisplayText() {

        // The combined type guards each field with its marker, so a half-finished answer shows
        // only the part already picked; the single-part types write their one field directly.
        if (viewModel.getQuestion().getDateTimeType() == SurveyConstants.scaleNumeric) {

            etDate.setText(padTwoDigits(this.year) + "/" + padTwoDigits(this.month) + "/" + padTwoDigits(this.day));
        } else if (viewModel.getQuestion().getDateTimeType() == SurveyConstants.scaleEmoji) {

            if (this.year > 0) {
                etDate.setText(padTwoDigits(this.year) + "/" + padTwoDigits(this.month) + "/" + padTwoDigits(this.day));
            }
            if (this.hour != -1) {
                etTime.setText(padTwoDigits(this.hour) + ":" + padTwoDigits(this.minute));
            }
        } else if (viewModel.getQuestion().getDateTimeType() == SurveyConstants.scaleStar) {
            etTime.setText(padTwoDigits(this.hour) + ":" + padTwoDigits(this.minute));
        }

        // Runs after the text is set on every refresh, so each redraw tints the icons again.
        tintCompoundDrawables();

    }

    /**
     * This method is responsible for giving selected Date
     * @return date selected
     */
    public final String getSelectedDateString() {

        // The pattern follows the same type split as init: date only, time only, or both; a type
        // matching none of them keeps the empty pattern.
        String pattern = "";
        if (viewModel.getQuestion().getDateTimeType() == SurveyConstants.scaleNumeric) {
            pattern = SurveyConstants.dateFormat;
        } else if (viewModel.getQuestion().getDateTimeType() == SurveyConstants.scaleStar) {
            pattern = SurveyConstants.timeFormat;
        } else if (viewModel.getQuestion().getDateTimeType() == SurveyConstants.scaleEmoji) {
            pattern = SurveyConstants.dateTimeFormat;
        }

        String date = "";

        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);

            // The calendar starts at the moment the fragment was created, and the pickers replace
            // only the fields they set; the pattern decides which fields appear.
            date = sdf.format(calendar.getTime());
        } catch (Exception e) {
            // A failure is logged and the empty default is returned, so callers always get a
            // string back rather than an exception.
            Utilities.Log(e);
        }

        return date;
    }

    /**
     * This method is responsible for initializing views
     */
    public final void init() {
        try {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, then added to llQuestionContent at index 0, ahead of any
            // view already there.
            View mView = inflater.inflate(R.layout.fragment_question_date, null);

            llDate = (LinearLayout) mView.findViewById(R.id.llDate);
            tvDateLabel = (TextView) mView.findViewById(R.id.tvDateLabel);
            etDate = (EditText) mView.findViewById(R.id.etDate);

            llTime = (LinearLayout) mView.findViewById(R.id.llTime);
            tvTimeLabel = (TextView) mView.findViewById(R.id.tvTimeLabel);
            etTime = (EditText) mView.findViewById(R.id.etTime);

            //add view to parent container layout
            llQuestionContent.addView(mView, 0);

            etDate.setOnClickListener(new DebouncedClickListener(new OpenDatePickerClickListener(this)));
            etTime.setOnClickListener(new DebouncedClickListener(new AnswerClickListener(this)));

            // Only the combined type shows both rows and turns on the chained time picker; a type
            // matching none of the three leaves both rows as the layout sets them.
            if (viewModel.getQuestion().getDateTimeType() == SurveyConstants.scaleNumeric) {
                llDate.setVisibility(View.VISIBLE);
                llTime.setVisibility(View.GONE);
            } else if (viewModel.getQuestion().getDateTimeType() == SurveyConstants.scaleStar) {
                llDate.setVisibility(View.GONE);
                llTime.setVisibility(View.VISIBLE);
            } else if (viewModel.getQuestion().getDateTimeType() == SurveyConstants.scaleEmoji) {
                showTimeAfterDate = true;
                llDate.setVisibility(View.VISIBLE);
                llTime.setVisibility(View.VISIBLE);
            }

            btnSkip.setOnClickListener(new DebouncedClickListener(new SkipButtonListener(this)));

            btnNext.setOnClickListener(new DebouncedClickListener(new InteractionSubmitClickListener(this)));

        } catch (Exception ex) {
            // A failure is printed only, and the views set up before it stay as they are.
            ex.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // init uses llQuestionContent, btnSkip and btnNext, so it runs after super.onViewCreated;
        // any exception it throws is printed.
        super.onViewCreated(view, savedInstanceState);
        //prepare views
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDateSet(final DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        if (viewModel.getQuestion().getDateTimeType() == SurveyConstants.scaleNumeric) {
            // For the date-only type, picking a date marks the answer as chosen; for the combined
            // type both a date and a time are needed, so a date alone does not count.
            userPicked = true;
        } else if (viewModel.getQuestion().getDateTimeType() == SurveyConstants.scaleEmoji && hour != -1) {
            userPicked = true;
        }

        // The dialog gives a zero-based month: a pick of monthOfYear 2 is kept as month 3, then
        // set on the calendar as 2 again.
        this.year = year;
        this.month = monthOfYear + 1;
        this.day = dayOfMonth;

        calendar.set(Calendar.DAY_OF_MONTH, this.day);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.YEAR, this.year);

        // The time picker is chained only while hour is -1, so choosing a new date for an answer
        // that already has a time keeps that time and opens nothing.
        if (showTimeAfterDate) {
            if (hour == -1) {
                launchTimePicker();
            }
        }

        // Runs after the chained picker is launched, so the time field stays empty at this
        // point until a time is picked.
        updateDisplayText();
    }

    @Override
    public void onTimeSet(final TimePickerDialog view, int hourOfDay, int minute, int second) {

        // The time-only type needs just this pick; the combined type counts as picked only if a
        // date is already held, meaning year is above zero.
        if (viewModel.getQuestion().getDateTimeType() == SurveyConstants.scaleStar) {
            userPicked = true;
        } else if (viewModel.getQuestion().getDateTimeType() == SurveyConstants.scaleEmoji) {
            userPicked = year > 0;
        }

        // Seconds are stored too, although the inputs show only hours and minutes.
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);

        // Setting hour clears the -1 marker, so later date picks no longer chain the time picker
        // and the time dialog reopens on this time.
        this.hour = hourOfDay;
        this.minute = minute;
        this.second = second;

        updateDisplayText();
    }

    /**
     * Names the click listeners use.
     */
    public void showDatePicker() {
        launchDatePicker();
    }

    public void showTimePicker() {
        launchTimePicker();
    }

    public PickQuestionViewModel getInteractionStateForPicker() {
        return viewModel;
    }

    public String getDateString() {
        return getSelectedDateString();
    }

    /**
     * Static accessor for userPicked, which turns true only after the picks the type needs are
     * complete.
     */
    public static boolean hasUserPicked(DateTimeQuestionFragment fragment) {
        return fragment.userPicked;
    }
}
