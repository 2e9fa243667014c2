/*
 * Holds shared static date formatters and calendars, and converts a UTC timestamp with a 'T'
 * separator into the space-separated form.
 */
package app.helpers;

import com.cybenex.util.Utilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateFormatter {
    /**
     * These static instances are shared by every caller; SimpleDateFormat and Calendar keep
     * mutable state, so use from several threads at once needs outside coordination.
     */
    public static SimpleDateFormat defaultDateFormat = new SimpleDateFormat();
    public static Calendar calendar = Calendar.getInstance();
    public static Calendar secondCalendar = Calendar.getInstance();
    /**
     * A single 'd' prints the day without zero padding, so the fifth day of a month appears as
     * "5", not "05".
     */
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-d HH:mm:ss");
    public static final String[] isoFormats = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
    };
    public static final int retryCount = 3;


    /**
     * Parses the input as "yyyy-MM-dd'T'HH:mm:ss" in UTC and reformats it with a space in place of
     * the 'T'. Because parse may stop before the end of the text, trailing milliseconds or a zone
     * suffix are accepted and dropped. Input that does not match is logged and returned unchanged.
     */
    public static String formatUtcDate(String inputDate) {
        Utilities.e("date change", "" + inputDate);
        SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        displayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        parseFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Utilities.e("date change", "" + inputDate);
            Date date = displayFormat.parse(inputDate);
            if (date != null) {
                inputDate = parseFormat.format(date);
            }
        } catch (ParseException e) {
            Utilities.Log(e);
        }

        return inputDate;
    }

}
