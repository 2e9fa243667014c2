/*
 * Converts a date string from one pattern to another. The input is parsed as UTC with the source
 * pattern, then written with the destination pattern in a locale taken from AppSettings.locale.
 */
package app.theme;

import app.util.AppSettings;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatter {


    public static String formatDate(String sourcePattern, String destinationPattern, String date_s) {
        Locale locale = null;
        // Both Chinese settings map to the bare "zh" language. Any other value is passed to Locale
        // as a language code.
        if(AppSettings.locale.equalsIgnoreCase("zh-CN")||AppSettings.locale.equalsIgnoreCase("zh-TW"))
        {
            locale = new Locale("zh");
        }
        else
        {
            locale = new Locale(AppSettings.locale);
        }
        String zone="UTC";


        DateFormat df = new SimpleDateFormat(sourcePattern);
        df.setTimeZone(TimeZone.getTimeZone(zone));

        // No zone is set here, so output uses the device default zone: "12:00" parsed as UTC
        // prints "14:00" on a UTC+2 device.
        DateFormat sdf_server = new SimpleDateFormat(destinationPattern,locale);
        Date date = null;
        try {
            date = df.parse(date_s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parse failure leaves date null, and an empty string is returned then.
        String time_converted = date != null ? sdf_server.format(date) : "";
        return time_converted;
    }
}
