package com.cybenex.settings.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentActivity;

import app.ui.DebouncedClickListener;
import app.util.AppSettings;
import app.settings.listeners2.DatePickerDateSetListener;
import app.theme.ThemeUtils;
import app.resources2.ViewIds;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import survey.ui.SurveyConstants;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.settings.listeners2.DatePickerClickListener;
import app.settings.listeners2.DatePickerFieldClickListener;

import com.cybenex.users.newmodels.UserProfileAttribute;
import com.cybenex.util.Utilities;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * A custom widget that consists of a {@link EditText} for showing date and triggering a date picker dialog.
 */

public class CustomDatePickerEditText extends LinearLayout
{
	public int year;
	public int month;
	public int day;
	public Context context;
	public EditText editText;
	public TextView tvLabel;
	public TextView tvErrorMessage;
	public TextView tvHint;
	public UserProfileAttribute attribute;
	/**
	 * All date math is in UTC so the picked day does not shift with the device time zone.
	 */
	public Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
	public View viewSeperator;
	public boolean dialogOpen = false;

	/**
	 * Constructor with context
	 */
	public CustomDatePickerEditText(Context context)
	{
		super(context);
		setContext(context);
		init();
	}

	/**
	 * Constructor with context and {@link AttributeSet}
	 */
	public CustomDatePickerEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setContext(context);
		init();
	}

	/**
	 * Constructor with context, {@link AttributeSet} and default style
	 */
	public CustomDatePickerEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setContext(context);
		init();
	}

	/**
	 * Constructor with context, {@link AttributeSet}, default style attribute and default style resource
	 */
	public CustomDatePickerEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		setContext(context);
		init();
	}

	/*
	 * Static helpers used by the date picker listeners.
	 */
	public static boolean setDialogOpen(CustomDatePickerEditText view, boolean open)
	{
		view.dialogOpen = open;
		return open;
	}

	public static int setYear(CustomDatePickerEditText view, int year)
	{
		view.year = year;
		return year;
	}

	public static int setMonth(CustomDatePickerEditText view, int month)
	{
		view.month = month;
		return month;
	}

	public static int setDay(CustomDatePickerEditText view, int day)
	{
		view.day = day;
		return day;
	}

	public static void openDatePicker(CustomDatePickerEditText view)
	{
		view.showDatePickerDialog();
	}

	public static void applySelectedDate(CustomDatePickerEditText view)
	{
		view.commitSelectedDate();
	}

	private void setContext(Context context)
	{
		try
		{
			// An Activity is kept as is; any other context, such as a themed wrapper, is kept
			// directly.
			if (context != null && context instanceof Activity)
			{
				this.context = (Activity) context;
			}
			else
			{
				this.context = context;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}



	public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDateSetListener(this);

	/** Formats the value with at least two digits */

	public final String formatTwoDigits(int value)
	{
		return String.format("%02d", value);
	}

	/** This function shows the datepicker */
	public final void showDatePickerDialog()
	{
		// dialogOpen stops a second tap from stacking another dialog; it is reset here only when
		// showing fails.
		if (!dialogOpen)
		{
			try
			{
				dialogOpen = true;
				DatePickerDialog dpd;
				// month holds 1 to 12 while the picker and Calendar use 0 to 11, hence the minus
				// one; for March, month 3 becomes 2.
				if (year > 0)
				{
					dpd = DatePickerDialog.newInstance(dateSetListener, year, month - 1, day);
				}
				else
				{
					dpd = DatePickerDialog.newInstance(dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
				}
				// The context must be a FragmentActivity for the fragment manager, otherwise the cast throws
				// and the flag is cleared below.
				dpd.show(((FragmentActivity) context).getSupportFragmentManager(), "DatePicker");
				dpd.setAccentColor(ThemeUtils.getButtonBackgroundColor(context));
				dpd.setCancelable(false);
			}
			catch(Exception e)
			{
				dialogOpen = false;
				e.printStackTrace();
			}
		}

	}
	/**
	 * Tints the first compound drawable with the theme color and shows it on the right side.
	 */
	public final void tintCompoundDrawables()
	{
		try
		{
			Drawable[] drawables = editText.getCompoundDrawables();

			if (drawables != null && drawables.length > 0)
			{

				// Only the first non-null drawable is tinted and moved to the right side; the rest
				// are dropped.
				for (Drawable drawable : drawables)
				{
					if (drawable != null)
					{
						drawable.mutate();
						Drawable rightIcon = DrawableCompat.wrap(drawable);
						DrawableCompat.setTint(rightIcon.mutate(), ThemeUtils.getButtonBackgroundColor(context));
						editText.setCompoundDrawablesWithIntrinsicBounds(null, null, rightIcon, null);
						return;
					}
				}
			}
		}
		catch(Exception e)
		{
			Utilities.Log(e);
		}
	}

	public final void commitSelectedDate()
	{
		// Day is set before month and year, so with a lenient Calendar an out-of-range day can
		// roll into the next month.
		calendar.set(Calendar.DAY_OF_MONTH, day);
		calendar.set(Calendar.MONTH, month - 1);
		calendar.set(Calendar.YEAR, year);

		editText.setText(getText());
		tintCompoundDrawables();

		// Stored as year-month-day with each part padded to two digits; 2021, 3, 7 gives
		// "2021-03-07".
		attribute.setValue(formatTwoDigits(year) + "-" + formatTwoDigits((month)) + "-" + formatTwoDigits(day));
		attribute.setTextValue(formatTwoDigits(year) + "-" + formatTwoDigits(month) + "-" + formatTwoDigits(day));
		setError(null);

	}

	/**
	 * Parses the date text and sets it to edittext for a input value for date attribute {@link UserProfileAttribute#getTextValue()}.
	 * 
	 * @param attribute
	 *            user attribute
	 */
	public void parseDateTime(UserProfileAttribute attribute)
	{
		// Full timestamps with milliseconds and a zone offset are tried first; any other text
		// falls back to the plain date parser.
		DateFormat sd = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
		try
		{
			sd.setTimeZone(TimeZone.getTimeZone("UTC"));
			Date date = sd.parse(attribute.getTextValue());
			if (date != null)
			{
				SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
				dayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
				String dayText = dayFormat.format(date);
				// Each part is read in UTC so the day matches the stored date, not the local one.
				this.day = Integer.parseInt(dayText);
				SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
				monthFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
				String monthText = monthFormat.format(date);
				this.month = Integer.parseInt(monthText);
				SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
				yearFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
				String yearText = yearFormat.format(date);
				this.year = Integer.parseInt(yearText);
				commitSelectedDate();

			}
		}
		catch (ParseException e)
		{
			parseDate(attribute);
		}
	}

	/**
	 * Returns the EditText of this widget, on which user can tap and select date.
	 * 
	 * @return
	 */
	public EditText getEditText()
	{
		return editText;
	}

 
	/**
	 * This gives the selected date as string
	 * @return
	 */
	public String getSelectedDateString()
	{
		String dateFormat = SurveyConstants.CalendarFormat;
		String date = "";
		try
		{
			calendar.setTimeZone(TimeZone.getTimeZone("UTC"));

			SimpleDateFormat sf = new SimpleDateFormat(dateFormat);
			sf.setTimeZone(TimeZone.getTimeZone("UTC"));
			SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MM-yyyy", AppSettings.currentLocale);
			displayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			// The shown text is day-month-year in the app locale, e.g. "07-03-2021"; the formatter
			// built from CalendarFormat is not used.
			date = displayFormat.format(calendar.getTime());

		}
		catch (Exception e)
		{
			Utilities.Log(e);
		}
		return date;
	}
	
	/**
	 * Returns the selected date as text, otherwise <code>null</code>. If the attribute {@link UserProfileAttribute#isMandatory()} is true and no date
	 * text is available, this method will return <code>null</code> and sets error in the edittext to prompt the user with error.
	 * 
	 * @return
	 */
	public String getText()
	{
		try
		{
			// An empty string comes back only if formatting failed above, since the calendar
			// always holds a date.
			String s = getSelectedDateString().trim();
			if (!TextUtils.isEmpty(s))
			{
				return s;
			}
			else
			{
				if (attribute.isMandatory())
				{
					setError(context.getString(StringResources.label_is_required, attribute.getAttributeLabel()));
				}
				return null;
			}
		}
		catch (Exception e)
		{
			Utilities.Log(e);
		}
		return null;
	}

	/**
	 * Returns the Text View of this widget that shows label of the attribute.
	 * 
	 * @return
	 */
	public TextView getTvLabel()
	{
		return tvLabel;
	}


	
	/**
	 * Initializing the date picker layout an logic
	 */
	public void init()
	{
		try
		{
			View view = inflate(context, LayoutIds.layout_edit_profile_date_picker_edittext, null);
			addView(view);
			editText = (EditText) view.findViewById(ViewIds.etValue);
			tvLabel = (TextView) view.findViewById(ViewIds.tvLabel);
			tvErrorMessage = (TextView) view.findViewById(ViewIds.tvErrorMessage);
			tvHint = (TextView) view.findViewById(ViewIds.tvHint);
			viewSeperator = view.findViewById(ViewIds.viewSeperator);

			// TYPE_NULL blocks the soft keyboard so the date can be chosen only through the
			// picker.
			editText.setInputType(InputType.TYPE_NULL);
			editText.setEnabled(true);
			tvErrorMessage.setVisibility(View.GONE);

			// Starts on today's UTC date with a 1-based month, so the picker opens on today.
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH) + 1;
			day = calendar.get(Calendar.DAY_OF_MONTH);
			
			// Both the field and the whole widget open the picker, each wrapped to ignore rapid
			// repeat taps.
			editText.setOnClickListener(new DebouncedClickListener(new DatePickerClickListener(this))); 
			
			setOnClickListener(new DebouncedClickListener(new DatePickerFieldClickListener(this)));
			editText.setActivated(false);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * set the user attribute
	 */
	public void setAttribute(UserProfileAttribute attribute)
	{
		this.attribute = attribute;
	}

	/**
	 * Parses the date string and sets it to edittext for a input value for date attribute {@link UserProfileAttribute#getTextValue()}.
	 * 
	 * @param attribute
	 *            user attribute
	 */
	public void setDateToEditText(UserProfileAttribute attribute)
	{
		try
		{
			if (!TextUtils.isEmpty(attribute.getTextValue()))
			{
				// Birthdates are stored as plain year-month-day; other date attributes go through
				// the timestamp parser first.
				if (attribute.getAttributeName().equalsIgnoreCase("birthdate"))
				{
					parseDate(attribute);
					setError(null);
				}
				else
				{
					setError(null);
					parseDateTime(attribute);
				}
			}
			else
			{
				editText.setHint(context.getString(StringResources.select_the_item, attribute.getAttributeLabel()));
			}
		}
		catch (NumberFormatException e)
		{
			Utilities.Log(e);
		}
	}

	/**
	 * Shows the error text below the edittext, or hides it when the error is empty.
	 * 
	 * @param error
	 */
	public void setError(String error)
	{
		if (TextUtils.isEmpty(error))
		{
			tvErrorMessage.setVisibility(View.GONE);
		}
		else
		{
			tvErrorMessage.setVisibility(View.VISIBLE);
			tvErrorMessage.setText(error);
		}
	}

	/**
	 * sets the hint for the date edittext
	 * 
	 * @param attribute
	 */
	public void setHint(UserProfileAttribute attribute)
	{
		if (!TextUtils.isEmpty(attribute.getHint()))
		{
			tvHint.setText(attribute.getHint());

			tvHint.setVisibility(View.VISIBLE);
		}
		else
		{
			tvHint.setText("");
			tvHint.setVisibility(View.GONE);
		}
	}


	/**
	 * Shows label of the attribute {@link UserProfileAttribute#getAttributeLabel()} and marks the label with red if the attribute is required (required attribute should be marked with * in red)
	 * {@link UserProfileAttribute#isMandatory()}
	 * 
	 * @param attribute
	 */
	public void setLabel(UserProfileAttribute attribute)
	{
		if (tvLabel != null)
		{

			if (attribute.isMandatory())
			{
				String label = null;
				// Inside the mandatory branch this test is always false, so the asterisk is always
				// added.
				if (!attribute.isMandatory())
				{
					label = attribute.getAttributeLabel();
				}
				else
				{
					label = attribute.getAttributeLabel() + " " + "*";
				}
				// Only the asterisk is coloured red, marking the field as required.
				tvLabel.setText(ThemeUtils.highlightText(label, "*", Color.RED));
			}
			else
			{
				tvLabel.setText(attribute.getAttributeLabel());
			}
		}
	}

 

	/**
	 * Parses the birth date text and sets it to edittext for a input value for date attribute {@link UserProfileAttribute#getTextValue()}.
	 * 
	 * @param attribute
	 *            user attribute
	 */
	public void parseDate(UserProfileAttribute attribute)
	{
		DateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
		try
		{
			sd.setTimeZone(TimeZone.getTimeZone("UTC"));
			Date date = sd.parse(attribute.getTextValue());
			if (date != null)
			{
				SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
				dayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
				String dayText = dayFormat.format(date);
				this.day = Integer.parseInt(dayText);
				SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
				monthFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
				String monthText = monthFormat.format(date);
				this.month = Integer.parseInt(monthText);
				SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
				yearFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
				String yearText = yearFormat.format(date);
				this.year = Integer.parseInt(yearText);
				commitSelectedDate();

			}
		}
		catch (ParseException e)
		{
			// Unparseable text is shown as it is, and the stored day, month and year stay
			// unchanged.
			editText.setText(attribute.getTextValue());
			Utilities.Log(e);
		}
	}
}
