/*
 * Turns ISO-8601 timestamp strings into dates, yes/no day checks and display text for the app's
 * locale. Most methods first rewrite the input the same way, turning a Z into +00:00 and dropping
 * the offset's colon, then parse it with the millisecond pattern in DATE_FORMATS, usually with a
 * locale taken from AppSettings.locale. The parsed date is then compared with the current day or
 * year through Calendar fields, or formatted with a fixed, caller-supplied or system short
 * pattern, with formatDateOr, formatTimeOr and replaceLast as shared helpers. Several methods
 * write into the static nowCalendar, calendar and parsedCalendar fields and the static
 * plainFormat, so calls share that state. Failures mostly end in a printed stack trace and an
 * empty string, null or false, while some methods let exceptions reach the caller.
 */
package app.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import app.resources.StringRes;
import app.resources2.StringResources;

import app.util.AppSettings;

import com.cybenex.util.Utilities;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public final class RelativeDateFormatter {

	/**
	 * Index 1 is the pattern every ISO parse in this class uses, and the position of its Z also
	 * fixes where the offset colon is cut.
	 */
	public static final String DATE_FORMATS[] = {
			"yyyy-MM-dd'T'HH:mm:ssZ",
			"yyyy-MM-dd'T'HH:mm:ss.SSSZ",
	};

	/**
	 * Added to the Z position of DATE_FORMATS[1] minus 2 so the sum lands on the offset colon.
	 */
	public static final int TZ_SHIFT = 3;
	/**
	 * Seconds-precision pattern with the default locale, built at class load and shared by every
	 * call to getTimeAgo.
	 */
	public static SimpleDateFormat plainFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
	/**
	 * Null or unparseable input yields false, because every failure ends at the final return.
	 */
	public static boolean isBeforeToday(String birthday){
		if (birthday == null) return false;

		try {
			Date date;
			birthday = birthday.replace("Z", "+00:00");
			// With three fraction digits the offset colon sits at index 26: lastIndexOf('Z') is
			// 25, and 25 - 2 + 3 = 26. For 2023-05-10T12:30:45.123Z, the replace gives
			// ...123+00:00, index 26 is the ':', and cutting it leaves +0000, the form the Z
			// pattern letter parses. Input of 26 characters or fewer is left unchanged.
			int index = (DATE_FORMATS[1].lastIndexOf('Z') - 2)+TZ_SHIFT;
			if (birthday.length() > index) {
				birthday = birthday.substring(0, index)
						+ birthday.substring(index + 1);
			}
			SimpleDateFormat inputFormat;
			Locale locale;

			// zh-CN and zh-TW both map to the bare zh language; any other setting is passed whole
			// as the language argument of Locale.
			if (AppSettings.locale.equalsIgnoreCase("zh-CN") || AppSettings.locale.equalsIgnoreCase("zh-TW")) {
				locale = new Locale("zh");
			} else {
				locale = new Locale(AppSettings.locale);
			}

			inputFormat = new SimpleDateFormat(DATE_FORMATS[1], locale);
			inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			date = inputFormat.parse(birthday);

			Calendar calendarBirthday = Calendar.getInstance();
			calendarBirthday.setTime(Objects.requireNonNull(date));
			// Setting the zone after setTime keeps the instant, so YEAR and DAY_OF_YEAR below are
			// read in UTC, while now keeps the device zone.
			calendarBirthday.setTimeZone(TimeZone.getTimeZone("UTC"));

			Calendar now = Calendar.getInstance();

			// An earlier year is always before today. In the same year, the result is true only
			// when the day of year is not after the current one.
			if(calendarBirthday.get(Calendar.YEAR) < now.get(Calendar.YEAR) || (calendarBirthday.get(Calendar.YEAR) == now.get(Calendar.YEAR) && calendarBirthday.get(Calendar.DAY_OF_YEAR) <= now.get(Calendar.DAY_OF_YEAR)))
				return true;

		}  catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Parses like isBeforeToday, but the pattern uses the default locale. The result is true only
	 * when the UTC year and day of year match those of now in the device zone. Null or bad input
	 * gives false.
	 */
	public static boolean isToday(String birthday){

		if (birthday == null) return false;

		try {
			Date date;
			birthday = birthday.replace("Z", "+00:00");
			int index = (DATE_FORMATS[1].lastIndexOf('Z') - 2)+TZ_SHIFT;
			if (birthday.length() > index) {
				birthday = birthday.substring(0, index)
						+ birthday.substring(index + 1);
			}
			SimpleDateFormat inputFormat;
			inputFormat = new SimpleDateFormat(DATE_FORMATS[1]);
			inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			date = inputFormat.parse(birthday);

			Calendar calendarBirthday = Calendar.getInstance();
			calendarBirthday.setTime(Objects.requireNonNull(date));
			calendarBirthday.setTimeZone(TimeZone.getTimeZone("UTC"));

			Calendar now = Calendar.getInstance();

			if((calendarBirthday.get(Calendar.YEAR) == now.get(Calendar.YEAR) && calendarBirthday.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)))
				return true;

		}  catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}


	/**
	 * Returns the four-digit year, or an empty string when the input is null or does not parse,
	 * since both throw inside the try.
	 */
	public static String getYear(String birthday) {
		String readableYear = "";
		try {

			Locale myLocale;
			if (AppSettings.locale.equalsIgnoreCase("zh-CN") || AppSettings.locale.equalsIgnoreCase("zh-TW")) {
				myLocale = new Locale("zh");
			} else {
				myLocale = new Locale(AppSettings.locale);
			}

			birthday = birthday.replace("Z", "+00:00");
			int index = (DATE_FORMATS[1].lastIndexOf('Z') - 2)+TZ_SHIFT;
			if (birthday.length() > index) {
				birthday = birthday.substring(0, index)
						+ birthday.substring(index + 1);
			}

			SimpleDateFormat inputFormat = new SimpleDateFormat(
					DATE_FORMATS[1], myLocale);

			SimpleDateFormat outputFormat = new SimpleDateFormat(
					"yyyy", myLocale);

			outputFormat.setTimeZone(TimeZone.getDefault());
			inputFormat.setTimeZone(TimeZone.getDefault());

			Date date = inputFormat.parse(birthday);
			// The output uses the device zone, so a timestamp just after midnight UTC on January 1
			// shows the previous year in a zone behind UTC.
			readableYear = outputFormat.format(Objects.requireNonNull(date));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return readableYear;
	}

	/**
	 * Unlike most parsers here, it sets no zone on the format, so the device default stays in
	 * place. Null input and any failure both return null.
	 */
	public static Date parseDate(String dateString) {
		if (dateString == null) return null;

		try {
			dateString = dateString.replace("Z", "+00:00");
			int index = (DATE_FORMATS[1].lastIndexOf('Z') - 2)+TZ_SHIFT;
			if (dateString.length() > index) {
				dateString = dateString.substring(0, index)
						+ dateString.substring(index + 1);
			}
			SimpleDateFormat inputFormat;
			Locale locale;

			if (AppSettings.locale.equalsIgnoreCase("zh-CN") || AppSettings.locale.equalsIgnoreCase("zh-TW")) {
				locale = new Locale("zh");
			} else {
				locale = new Locale(AppSettings.locale);
			}

			inputFormat = new SimpleDateFormat(DATE_FORMATS[1], locale);
			return inputFormat.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Picks the pattern by year: a timestamp in the current year gets h:mm aaa, d MMM, and any
	 * other gets the caller's format. Errors, including a null timestamp or an invalid pattern, go
	 * to Utilities.Log and return an empty string.
	 */
	public static String formatWithSuffix(String birthday, String format) {
		String finaldate = "";
		try {

			Locale myLocale;
			if (AppSettings.locale.equalsIgnoreCase("zh-CN") || AppSettings.locale.equalsIgnoreCase("zh-TW")) {
				myLocale = new Locale("zh");
			} else {
				myLocale = new Locale(AppSettings.locale);
			}

			birthday = birthday.replace("Z", "+00:00");
			int index = (DATE_FORMATS[1].lastIndexOf('Z') - 2)+TZ_SHIFT;
			if (birthday.length() > index)
				birthday = birthday.substring(0, index)
						+ birthday.substring(index + 1);

			SimpleDateFormat inputFormat = new SimpleDateFormat(
					DATE_FORMATS[1], myLocale);
			SimpleDateFormat outputFormat = new SimpleDateFormat(
					format, myLocale);

			SimpleDateFormat currentYearFormat = new SimpleDateFormat(
					"h:mm aaa, d MMM", myLocale);

			Date nowDate = new Date();
			// The current instant goes into the shared nowCalendar, and only its YEAR is read
			// below.
			nowCalendar.setTime(nowDate);

			outputFormat.setTimeZone(TimeZone.getDefault());
			inputFormat.setTimeZone(TimeZone.getDefault());
			currentYearFormat.setTimeZone(TimeZone.getDefault());

			Date date = inputFormat.parse(birthday);
			// calendar holds the parsed date in the device zone and supplies the day number for
			// the suffix step.
			calendar.setTime(Objects.requireNonNull(date));
			String date_day = "" + calendar.get(Calendar.DAY_OF_MONTH);

			// For example, with now in 2025, a date in March 2025 uses the current-year pattern,
			// and one in March 2024 uses the caller's format.
			if (nowCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
				finaldate = currentYearFormat.format(Objects.requireNonNull(date));
			} else {
				finaldate = outputFormat.format(Objects.requireNonNull(date));
			}

			// The last occurrence of the day number is replaced by itself plus getDaySuffix. For
			// day 5 in 3:04 PM, 5 May, the match is the 5 before May.
			finaldate = replaceLast(finaldate, date_day, date_day + getDaySuffix(calendar.get(Calendar.DAY_OF_MONTH)));

		} catch (Exception e) {
			Utilities.Log(e);
		}
		return finaldate;
	}

	/**
	 * Follows the same flow as formatWithSuffix, with EEE, d MMM, a weekday, day and month, for
	 * the current year. Failures print a stack trace and return an empty string.
	 */
	public static String formatDayOfWeek(String birthday, String format) {
		String finaldate = "";

		try {

			Locale myLocale;
			if (AppSettings.locale.equalsIgnoreCase("zh-CN") || AppSettings.locale.equalsIgnoreCase("zh-TW")) {
				myLocale = new Locale("zh");
			} else {
				myLocale = new Locale(AppSettings.locale);
			}

			birthday = birthday.replace("Z", "+00:00");
			int index = (DATE_FORMATS[1].lastIndexOf('Z') - 2)+TZ_SHIFT;
			if (birthday.length() > index) {
				birthday = birthday.substring(0, index)
						+ birthday.substring(index + 1);
			}

			SimpleDateFormat inputFormat = new SimpleDateFormat(
					DATE_FORMATS[1], myLocale);
			SimpleDateFormat outputFormat = new SimpleDateFormat(
					format, myLocale);
			SimpleDateFormat currentYearFormat = new SimpleDateFormat(
					"EEE, d MMM", myLocale);

			Date nowDate = new Date();
			nowCalendar.setTime(nowDate);

			Utilities.e("TimeZone",TimeZone.getDefault().getDisplayName());

			outputFormat.setTimeZone(TimeZone.getDefault());
			inputFormat.setTimeZone(TimeZone.getDefault());
			currentYearFormat.setTimeZone(TimeZone.getDefault());

			Date date = inputFormat.parse(birthday);
			calendar.setTime(Objects.requireNonNull(date));
			String date_day = "" + calendar.get(Calendar.DAY_OF_MONTH);

			if (nowCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
				finaldate = currentYearFormat.format(Objects.requireNonNull(date));
			} else {
				finaldate = outputFormat.format(Objects.requireNonNull(date));
			}

			finaldate = replaceLast(finaldate, date_day, date_day + getDaySuffix(calendar.get(Calendar.DAY_OF_MONTH)));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return finaldate;
	}

	/**
	 * Same flow again, with hh:mm aaa, EEE, d MMM for the current year, which puts a zero-padded
	 * hour before the weekday form.
	 */
	public static String formatWithDayAndTime(String birthday, String format) {
		String finaldate = "";

		try {
			Locale myLocale;
			if (AppSettings.locale.equalsIgnoreCase("zh-CN") || AppSettings.locale.equalsIgnoreCase("zh-TW")) {
				myLocale = new Locale("zh");
			} else {
				myLocale = new Locale(AppSettings.locale);
			}

			birthday = birthday.replace("Z", "+00:00");
			int index = (DATE_FORMATS[1].lastIndexOf('Z') - 2)+TZ_SHIFT;
			if (birthday.length() > index)
				birthday = birthday.substring(0, index)
						+ birthday.substring(index + 1);

			SimpleDateFormat inputFormat = new SimpleDateFormat(
					DATE_FORMATS[1], myLocale);
			SimpleDateFormat outputFormat = new SimpleDateFormat(
					format, myLocale);

			SimpleDateFormat currentYearFormat = new SimpleDateFormat(
					"hh:mm aaa, EEE, d MMM", myLocale);

			Date nowDate = new Date();
			nowCalendar.setTime(nowDate);

			Utilities.e("TimeZone",TimeZone.getDefault().getDisplayName());

			outputFormat.setTimeZone(TimeZone.getDefault());
			inputFormat.setTimeZone(TimeZone.getDefault());
			currentYearFormat.setTimeZone(TimeZone.getDefault());

			Date date = inputFormat.parse(birthday);
			calendar.setTime(Objects.requireNonNull(date));
			String date_day = "" + calendar.get(Calendar.DAY_OF_MONTH);

			if (nowCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
				finaldate = currentYearFormat.format(Objects.requireNonNull(date));
			} else {
				finaldate = outputFormat.format(Objects.requireNonNull(date));
			}

			finaldate = replaceLast(finaldate, date_day, date_day + getDaySuffix(calendar.get(Calendar.DAY_OF_MONTH)));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return finaldate;
	}

	/**
	 * Formats the current instant as yyyy-MM-dd HH:mm:ss in UTC with the default locale. The text
	 * carries no offset, so readers must treat it as UTC.
	 */
	public static String getCurrentTimestamp() throws Exception{
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		Date date = null;
		String stringDate = null;
		try {
			date = new Date();
			stringDate = dateFormat.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return stringDate;
	}

	/**
	 * Reads the locale from the system Resources, not from AppSettings.locale, so it follows the
	 * device setting rather than the app's choice.
	 */
	public static Locale getSystemLocale() {
		Locale locale;
		// API 24 and later expose a locale list whose first entry is the top preference; earlier
		// versions have only the single locale field.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			locale = Resources.getSystem().getConfiguration().getLocales().get(0);
		}else {
			locale = Resources.getSystem().getConfiguration().locale;
		}
		return locale;
	}

	/**
	 * Formats the date with the short date format of the system locale.
	 * @param date the date to format
	 * @param backup format used when the system locale gives no result
	 * @return the formatted date
	 */
	public static String formatDateOr(Date date, DateFormat backup) {

		// getDateString yields null on any exception, and TextUtils.isEmpty is true for both null
		// and an empty string, so either case falls through to backup.
		String dateStr = getDateString(date);

		if (TextUtils.isEmpty(dateStr)) {

			dateStr = backup.format(date);

		}

		return dateStr;

	}


	/**
	 * Always formats with the caller's pattern, whatever the year, and then applies the same
	 * day-number replacement as formatWithSuffix.
	 */
	public static String formatWithPattern(String birthday, String format) {
		String finaldate = "";
		try {

			Locale myLocale;
			if (AppSettings.locale.equalsIgnoreCase("zh-CN") || AppSettings.locale.equalsIgnoreCase("zh-TW")) {
				myLocale = new Locale("zh");
			} else {
				myLocale = new Locale(AppSettings.locale);
			}

			birthday = birthday.replace("Z", "+00:00");
			int index = (DATE_FORMATS[1].lastIndexOf('Z') - 2)+TZ_SHIFT;
			if (birthday.length() > index)
				birthday = birthday.substring(0, index)
						+ birthday.substring(index + 1);

			SimpleDateFormat inputFormat = new SimpleDateFormat(
					DATE_FORMATS[1], myLocale);
			SimpleDateFormat outputFormat = new SimpleDateFormat(
					format, myLocale);

			SimpleDateFormat currentYearFormat = new SimpleDateFormat(
					"hh:mm aaa, EEE, d MMM", myLocale);

			Date nowDate = new Date();
			nowCalendar.setTime(nowDate);

			Utilities.e("TimeZone",TimeZone.getDefault().getDisplayName());

			outputFormat.setTimeZone(TimeZone.getDefault());
			inputFormat.setTimeZone(TimeZone.getDefault());
			currentYearFormat.setTimeZone(TimeZone.getDefault());

			Date date = inputFormat.parse(birthday);
			calendar.setTime(Objects.requireNonNull(date));
			String date_day = "" + calendar.get(Calendar.DAY_OF_MONTH);

			finaldate = outputFormat.format(Objects.requireNonNull(date));


			finaldate = replaceLast(finaldate, date_day, date_day + getDaySuffix(calendar.get(Calendar.DAY_OF_MONTH)));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return finaldate;
	}

	/**
	 * Formats the time with the short time format of the system locale.
	 * @param date the date to format
	 * @param backup format used when the system locale gives no result
	 * @return the formatted time
	 */
	public static String formatTimeOr(Date date, DateFormat backup) {

		// As in formatDateOr, a null or empty short time from getTimeString switches to backup.
		String dateStr = getTimeString(date);

		if (TextUtils.isEmpty(dateStr)) {

			dateStr = backup.format(date);

		}

		return dateStr;

	}

	/**
	 * Parses with a UTC format but outputs through a format with no zone set, so the text shows
	 * the device default zone. Both year branches use the same format. Only ParseException is
	 * caught, so a null timestamp or an invalid pattern throws out of this method.
	 */
	public static String formatPatternUtc(String birthday, String format) {
		String finaldate = "";

		try {
			Locale myLocale;
			if (AppSettings.locale.equalsIgnoreCase("zh-CN") || AppSettings.locale.equalsIgnoreCase("zh-TW")) {
				myLocale = new Locale("zh");
			} else {
				myLocale = new Locale(AppSettings.locale);
			}

			birthday = birthday.replace("Z", "+00:00");
			int index = (DATE_FORMATS[1].lastIndexOf('Z') - 2)+TZ_SHIFT;
			if (birthday.length() > index) {
				birthday = birthday.substring(0, index)
						+ birthday.substring(index + 1);
			}
			SimpleDateFormat inputFormat;

			inputFormat = new SimpleDateFormat(
					DATE_FORMATS[1], myLocale);
			SimpleDateFormat outputFormat = new SimpleDateFormat(
					format, myLocale);

			Date nowDate = new Date();
			nowCalendar.setTime(nowDate);

			inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

			Date date = inputFormat.parse(birthday);
			calendar.setTime(Objects.requireNonNull(date));

			String date_day = "" + calendar.get(Calendar.DAY_OF_MONTH);
			if (nowCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
				finaldate = outputFormat.format(Objects.requireNonNull(date));
			} else {
				finaldate = outputFormat.format(Objects.requireNonNull(date));
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return finaldate;
	}

	/**
	 * Prefers the short date and time style of Locale.getDefault(), not of getSystemLocale; the
	 * caller's pattern is used only when that text is empty. As in formatPatternUtc, only
	 * ParseException is caught.
	 */
	public static String formatDateTimeDefault(String birthday, String dateFormat){
		String finaldate = "";

		try {
			Locale myLocale;
			if (AppSettings.locale.equalsIgnoreCase("zh-CN") || AppSettings.locale.equalsIgnoreCase("zh-TW")) {
				myLocale = new Locale("zh");
			} else {
				myLocale = new Locale(AppSettings.locale);
			}

			birthday = birthday.replace("Z", "+00:00");
			int index = (DATE_FORMATS[1].lastIndexOf('Z') - 2)+TZ_SHIFT;
			if (birthday.length() > index) {
				birthday = birthday.substring(0, index)
						+ birthday.substring(index + 1);
			}
			SimpleDateFormat inputFormat;

			inputFormat = new SimpleDateFormat(
					DATE_FORMATS[1], myLocale);
			SimpleDateFormat outputFormat = new SimpleDateFormat(
					dateFormat, myLocale);

			Date nowDate = new Date();
			nowCalendar.setTime(nowDate);

			inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

			Date date = inputFormat.parse(birthday);
			calendar.setTime(Objects.requireNonNull(date));



			finaldate = DateFormat.getDateTimeInstance(DateFormat.SHORT,DateFormat.SHORT, Locale.getDefault()).format(date);
			if (TextUtils.isEmpty(finaldate))
			{
				if (nowCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
					finaldate = outputFormat.format(Objects.requireNonNull(date));
				} else {
					finaldate = outputFormat.format(Objects.requireNonNull(date));
				}

			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return finaldate;
	}

	/**
	 * Uses the short date style of the device locale from getSystemLocale and returns null on
	 * failure, which formatDateOr treats as missing.
	 */
	public static String getDateString(Date date) {
		String result = null;

		try {
			result = DateFormat.getDateInstance(DateFormat.SHORT, getSystemLocale()).format(date);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Uses the short time style of the device locale and returns null on failure, which
	 * formatTimeOr treats as missing.
	 */
	public static String getTimeString(Date date) {
		String result = null;

		try {
			result = DateFormat.getTimeInstance(DateFormat.SHORT, getSystemLocale()).format(date);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}


	/**
	 * Builds today_at plus the time for the current day, yesterday plus at plus the time for the
	 * previous day, and otherwise the date, at and the time. Days are judged with Calendar fields
	 * in the device zone. It throws ParseException for bad input, and a null dateTime fails at the
	 * first replace.
	 */
	public static String formatRelativeDate(Context context, String dateTime) throws ParseException {
		dateTime = dateTime.replace("Z", "+00:00");
		int index = (DATE_FORMATS[1].lastIndexOf('Z') - 2)+TZ_SHIFT;
		if (dateTime.length() > index) {
			dateTime = dateTime.substring(0, index)
					+ dateTime.substring(index + 1);
		}

		Locale locale;

		if (AppSettings.locale.equalsIgnoreCase("zh-CN") || AppSettings.locale.equalsIgnoreCase("zh-TW")) {
			locale = new Locale("zh");
		} else {
			locale = new Locale(AppSettings.locale);
		}

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMATS[1], locale);
		simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		Date date = simpleDateFormat.parse(dateTime);

		Calendar cal = Calendar.getInstance();
		cal.setTime( Objects.requireNonNull(date) );

		Calendar today = Calendar.getInstance(); // Today
		Calendar yesterday = Calendar.getInstance();

		// Calendar.add rolls over month and year ends, so on January 1 yesterday is December 31 of
		// the previous year, and the YEAR check below still matches.
		yesterday.add(Calendar.DATE, -1);

		SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", locale);
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", locale);

		if (cal.get(Calendar.YEAR) == today.get(Calendar.YEAR)
				&& cal.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {

			String todayResounce = context.getResources().getString(
					StringRes.today_at);
			// Only the time is upper-cased and the resource text is kept as is, which
			// extractTimePart relies on when it removes today_at.
			return todayResounce + timeFormat.format(date).toUpperCase();

		} else if (cal.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
				&& cal.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {

			String yesterdayResouce = context.getResources().getString(StringRes.yesterday)
					+ context.getResources().getString(StringRes.at);
			return yesterdayResouce + timeFormat.format(date).toUpperCase();

		} else {

			String calResVal = "";

			if(TextUtils.isEmpty(getDateString(date))){
				calResVal = dateFormat.format(date);
			}

			// The date part comes from formatDateOr: the system short date, or MM/dd/yyyy when
			// that is empty.
			calResVal = formatDateOr(date, dateFormat);

			return calResVal + context.getResources().getString(StringRes.at) + timeFormat.format(date).toUpperCase();
		}
	}

	/**
	 * Uses the same day tests as formatRelativeDate, but lower-cases the today and yesterday
	 * labels. Both date and time go through the system short styles, with MM/dd/yyyy and hh:mm aa
	 * as fallbacks, and the time is not upper-cased.
	 */
	public static String formatRelativeDateLower(Context context, String dateTime) throws ParseException {
		dateTime = dateTime.replace("Z", "+00:00");
		int index = (DATE_FORMATS[1].lastIndexOf('Z') - 2)+TZ_SHIFT;
		if (dateTime.length() > index) {
			dateTime = dateTime.substring(0, index)
					+ dateTime.substring(index + 1);
		}

		Locale locale;

		if (AppSettings.locale.equalsIgnoreCase("zh-CN") || AppSettings.locale.equalsIgnoreCase("zh-TW")) {
			locale = new Locale("zh");
		} else {
			locale = new Locale(AppSettings.locale);
		}

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMATS[1], locale);
		simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		Date date = simpleDateFormat.parse(dateTime);

		Calendar cal = Calendar.getInstance();
		cal.setTime( Objects.requireNonNull(date) );

		Calendar today = Calendar.getInstance(); // Today
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DATE, -1);

		SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa", locale);
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", locale);

		if (cal.get(Calendar.YEAR) == today.get(Calendar.YEAR)
				&& cal.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {

			String todayResounce = context.getResources().getString(StringRes.today_at).toLowerCase();
			// formatTimeOr gives the system short time, or hh:mm aa if that comes back empty.
			return todayResounce + formatTimeOr(date, timeFormat);

		} else if (cal.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
				&& cal.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {

			String yesterdayResouce = context.getResources().getString(StringRes.yesterday).toLowerCase()
					+ context.getResources().getString(StringRes.at);
			return yesterdayResouce + formatTimeOr(date, timeFormat);

		} else {
			return formatDateOr(date, dateFormat) + context.getResources().getString(StringRes.at)
					+ formatTimeOr(date, timeFormat);
		}
	}

	/**
	 * Describes the distance between the timestamp and now as a count of one unit plus the ago
	 * string, or just_now below a minute. Null input returns null, and a parse or resource failure
	 * returns an empty string.
	 */
	public static String getTimeAgo(Context context, String birthday) {
		if(birthday == null) return null;

		String finaldate = "";
		String value;
		long timeInMillies;
		long diff;
		String suffix;

		try {

			Locale myLocal;

			birthday = birthday.replace("Z", "+00:00");
			int index = (DATE_FORMATS[1].lastIndexOf('Z') - 2)+TZ_SHIFT;
			if (birthday.length() > index) {
				birthday = birthday.substring(0, index)
						+ birthday.substring(index + 1);
			}

			if (AppSettings.locale.equalsIgnoreCase("zh-CN") || AppSettings.locale.equalsIgnoreCase("zh-TW")) {
				myLocal = new Locale("zh");
			} else {
				myLocal = new Locale(AppSettings.locale);
			}

			SimpleDateFormat inputFormat = new SimpleDateFormat(DATE_FORMATS[1], myLocal);
			inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			Date date = inputFormat.parse(birthday);
			// Formatting with plainFormat and parsing back keeps whole seconds in the device zone
			// and drops the milliseconds, so diff below moves in whole-second steps.
			String dateStr = plainFormat.format(Objects.requireNonNull(date));
			date = new Date();
			Date parsedDate = plainFormat.parse(dateStr);
			nowCalendar.setTime(date);
			parsedCalendar.setTime(Objects.requireNonNull(parsedDate));
			timeInMillies = nowCalendar.getTimeInMillis();
			// The sign is dropped: a future timestamp gives the same positive diff and the same
			// ago suffix as a past one.
			if (timeInMillies > parsedCalendar.getTimeInMillis()) {
				diff = timeInMillies - parsedCalendar.getTimeInMillis();
				suffix = context.getResources().getString(
						StringResources.ago);
			} else {
				diff = parsedCalendar.getTimeInMillis() - timeInMillies;
				suffix = context.getResources().getString(
						StringResources.ago);
			}

			diff = diff / 1000;
			// Each bound equals the next unit's length in unitSeconds, so a unit is chosen only
			// once diff reaches its own length. The quotient below is then at least 1, except for
			// Second, where it can be 0. For example, 7200 seconds falls under Hour and gives 7200
			// / 3600 = 2.
			if (diff < 60) {
				value = "Second";
			} else if (diff < 3600) {
				value = "Minute";
			} else if (diff < 86400) {
				value = "Hour";
			} else if (diff < 605800) {
				value = "Day";
			} else if (diff < 2629743) {
				value = "Week";
			} else if (diff < 31556926) {
				value = "Month";
			} else {
				value = "Year";
			}

			// The key must be one of the names put in createUnitMap. A missing name gives null,
			// and unboxing it throws a NullPointerException that the catch turns into an empty
			// result.
			long diffValue = diff / unitSeconds.get(value);
			// Counts above 1 take the plural resources. The singular branch otherwise gets a count
			// of exactly 1 for every unit but Second; for example, 5400 seconds gives 1 with the
			// hour string.
			if (diffValue > 1) {
				switch (value) {
					// Second shows just_now in both branches, whatever the count.
					case "Second":
						finaldate = context.getResources().getString(
								StringResources.just_now);
						break;
					case "Minute":
						finaldate = diffValue
								+ context.getResources().getString(
								StringResources.minutes) + suffix;
						break;
					case "Hour":
						finaldate = diffValue
								+ context.getResources().getString(
								StringResources.hours) + suffix;
						break;
					case "Day":
						finaldate = diffValue
								+ context.getResources().getString(
								StringResources.days) + suffix;
						break;
					case "Week":
						finaldate = diffValue
								+ context.getResources().getString(
								StringResources.weeks) + suffix;
						break;
					case "Month":
						finaldate = diffValue
								+ context.getResources().getString(
								StringResources.months) + suffix;
						break;
					case "Year":
						finaldate = diffValue
								+ context.getResources().getString(
								StringResources.years) + suffix;
						break;
				}

			} else {
				switch (value) {
					case "Second":
						finaldate = context.getResources().getString(
								StringResources.just_now);
						break;
					case "Minute":
						finaldate = diffValue
								+ context.getResources().getString(
								StringResources.minute) + suffix;
						break;
					case "Hour":
						finaldate = diffValue
								+ context.getResources().getString(
								StringResources.hour) + suffix;
						break;
					case "Day":
						finaldate = diffValue
								+ context.getResources().getString(
								StringResources.day) + suffix;
						break;
					case "Week":
						finaldate = diffValue
								+ context.getResources().getString(
								StringResources.week) + suffix;
						break;
					case "Month":
						finaldate = diffValue
								+ context.getResources().getString(
								StringResources.month) + suffix;
						break;
					case "Year":
						finaldate = diffValue
								+ context.getResources().getString(
								StringResources.year) + suffix;
						break;
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return finaldate;
	}

	/**
	 * Replace last found string with other string
	 *
	 * @param text  Base String
	 * @param regex old string
	 * @param with  new string
	 * @return String which has been replaced
	 */
	public static String replaceLast(String text, String regex, String with) throws Exception {
		// Matches literally with lastIndexOf, not as a regular expression. For example,
		// replaceLast("a-b-a", "a", "c") gives "a-b-c". Absent text comes back unchanged, and an
		// empty search string matches at the end, so replaceLast("ab", "", "x") gives "abx".
		int lastIndex = text.lastIndexOf(regex);

		if (lastIndex == -1) {
			return text;
		}

		String beginString = text.substring(0, lastIndex);
		String endString = text.substring(lastIndex + regex.length());

		return beginString + with + endString;
	}

	/**
	 * Returns the HashMap with a time unit as a key and the length of the unit in seconds
	 * as value
	 *
	 * @return HashMap with key-value pairs of time unit - length in seconds
	 */
	public static HashMap<String, Integer> createUnitMap() {
		// The names must match the unit names in getTimeAgo, and each value there is both a unit
		// boundary and the divisor, so changing one moves both.
		HashMap<String, Integer> units = new HashMap<>();
		units.put("Second", 1);
		units.put("Minute", 60); // 60
		units.put("Hour", 60 * 60); // 3600
		units.put("Day", 60 * 60 * 24); // 86400
		units.put("Week", 605800);
		units.put("Month", 2629743);
		units.put("Year", 31556926);
		return units;
	}

	/**
	 * returns the suffix of the day of the month
	 *
	 * @param date day of month
	 * @return the suffix, currently always empty
	 */
	public static String getDaySuffix(int date) {
		// Every replaceLast and replaceFirst call that appends this suffix therefore leaves its
		// text unchanged.
		return "";

	}

	/**
	 * Shortens the text of {@link #formatRelativeDate}: the time for today,
	 * the yesterday label for yesterday, otherwise the date part.
	 *
	 * @param context   use for get string value
	 * @param timestamp the date to format
	 * @return the shortened text, or an empty string if the date cannot be parsed
	 */
	public static String extractTimePart(Context context, String timestamp) {
		String undefinedResource = context.getResources().getString(
				StringResources.today_at);
		// Only the first space-separated word of today_at is used to spot the today form, since
		// formatRelativeDate puts the time after the resource text.
		String[] defined = undefinedResource.split(" ");

		// Only ParseException is caught here, so a null timestamp throws a NullPointerException
		// out of formatRelativeDate to the caller.
		try {
			String formatted = RelativeDateFormatter.formatRelativeDate(context, timestamp);
			if (formatted.contains(defined[0])) {
				// Removing the full today_at text leaves only the upper-cased time.
				return formatted.replace(undefinedResource, "");
			} else {
				if (formatted.contains(context.getResources().getString(
						StringResources.yesterday))) {
					return context.getResources().getString(
							StringResources.yesterday);
				} else {
					// split treats the at string as a regular expression, and index 0 keeps
					// everything before its first match, which is the date part.
					return formatted.split(context.getResources().getString(
							StringResources.at))[0];
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Returns the today or yesterday string, or the system short date with a MM/dd/yyyy fallback,
	 * judged with device-zone Calendar fields as in formatRelativeDate. Parse errors and null
	 * input throw.
	 */
	public static String getDayLabel(Context context, String dateTime) throws Exception{
		dateTime = dateTime.replace("Z", "+00:00");
		int index = (DATE_FORMATS[1].lastIndexOf('Z') - 2)+TZ_SHIFT;
		if (dateTime.length() > index) {
			dateTime = dateTime.substring(0, index)
					+ dateTime.substring(index + 1);
		}

		Locale locale;
		if (AppSettings.locale.equalsIgnoreCase("zh-CN") || AppSettings.locale.equalsIgnoreCase("zh-TW")) {
			locale = new Locale("zh");
		} else {
			locale = new Locale(AppSettings.locale);
		}

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMATS[1], locale);
		simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		Date date = simpleDateFormat.parse(dateTime);

		Calendar cal = Calendar.getInstance();
		cal.setTime( Objects.requireNonNull(date) );

		Calendar today = Calendar.getInstance(); // Today
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DATE, -1);

		// This fallback uses the default locale and applies only when getDateString comes back
		// null or empty.
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");

		if (cal.get(Calendar.YEAR) == today.get(Calendar.YEAR)
				&& cal.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {

			String todayResounce = context.getResources().getString(StringResources.today);
			return todayResounce;

		} else if (cal.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
				&& cal.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {

			String yesterdayResource = context.getResources().getString(StringResources.yesterday);
			return yesterdayResource;

		} else {
			return formatDateOr(date, dateFormat);
		}
	}


	/**
	 * Returns the today, yesterday or tomorrow string when the date falls on one of those days,
	 * and otherwise a day-and-month text, with the year added when it differs from the current
	 * one. Null input returns null. Any exception returns whatever finaldate held at that point,
	 * which is null before the first format.
	 */
	public static String getBirthdayLabel(Context context, String dateTime){
		if(dateTime == null) return null;

		String finaldate = null;

		try {

			dateTime = dateTime.replace("Z", "+00:00");
			int index = (DATE_FORMATS[1].lastIndexOf('Z') - 2)+TZ_SHIFT;
			if (dateTime.length() > index) {
				dateTime = dateTime.substring(0, index)
						+ dateTime.substring(index + 1);
			}

			if (!AppSettings.locale.equalsIgnoreCase("zh-CN")) {
				AppSettings.locale.equalsIgnoreCase("zh-TW");
			}

			// Parses in UTC with the default locale, unlike the parsers that use
			// AppSettings.locale.
			SimpleDateFormat inputFormat = new SimpleDateFormat(DATE_FORMATS[1]);
			inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			Date date = inputFormat.parse(dateTime);
			Date nowDate = new Date();
			calendar.setTime(Objects.requireNonNull(date));

			String date_day = "" + calendar.get(Calendar.DAY_OF_MONTH);

			SimpleDateFormat outputFormat = new SimpleDateFormat("d MMM, yyyy");
			// The localized pattern replaces the one given to the constructor, and its leading
			// space stays in the output.
			outputFormat.applyLocalizedPattern(" d MMM, yyyy");
			outputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));


			SimpleDateFormat currentYearFormat = new SimpleDateFormat("d MMMM");
			currentYearFormat.applyLocalizedPattern("d MMMM");
			currentYearFormat.setTimeZone(TimeZone.getTimeZone("UTC"));


			// Date.getYear gives years since 1900 in the device zone for both dates, so only
			// equality matters here.
			if (nowDate.getYear() == date.getYear()){
				finaldate = currentYearFormat.format(date);
			}else{
				finaldate = outputFormat.format(date);
			}

			Utilities.e("Birthday",finaldate);

			Calendar calendarbir = Calendar.getInstance();
			calendarbir.setTime(Objects.requireNonNull(date));
			// YEAR and DAY_OF_YEAR of this calendar are read in UTC, while today, yesterday and
			// tomorrow below keep the device zone.
			calendarbir.setTimeZone(TimeZone.getTimeZone("UTC"));

			Calendar today = Calendar.getInstance(); // Today
			Calendar yesterday = Calendar.getInstance();
			yesterday.add(Calendar.DATE, -1);

			Calendar tomorrow = Calendar.getInstance(); // Tomorrow
			// add rolls across month and year ends, so on December 31 tomorrow is January 1 of the
			// next year.
			tomorrow.add(Calendar.DATE, 1);

			if (calendarbir.get(Calendar.YEAR) == today.get(Calendar.YEAR)
					&& calendarbir.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {

				String todayResounce = context.getResources().getString(StringRes.today);
				return todayResounce;

			} else if (calendarbir.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
					&& calendarbir.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {

				String yesterdayResouce = context.getResources().getString(StringRes.yesterday);
				return yesterdayResouce;

			} else if (calendarbir.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR)
					&& calendarbir.get(Calendar.DAY_OF_YEAR) == tomorrow.get(Calendar.DAY_OF_YEAR)) {

				String tomorrowResource = context.getResources().getString(StringRes.tomorrow);
				return tomorrowResource;

			} else {
				// replaceFirst takes date_day as a regular expression, which for plain digits
				// matches literally.
				finaldate = finaldate.replaceFirst(date_day, date_day
						+ getDaySuffix(calendarbir.get(Calendar.DAY_OF_MONTH)));
			}



		} catch (ParseException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return finaldate;

	}

	/**
	 * These are scratch calendars shared by all calls: the formatting methods and getBirthdayLabel
	 * overwrite nowCalendar and calendar, and getTimeAgo overwrites parsedCalendar. Each method
	 * sets them before reading them.
	 */
	public static Calendar nowCalendar = Calendar.getInstance();
	public static Calendar parsedCalendar = Calendar.getInstance();
	public static Calendar calendar = Calendar.getInstance();
	/**
	 * Built once when the class loads; getTimeAgo reads it by unit name.
	 */
	public static HashMap<String, Integer> unitSeconds = createUnitMap();
}
