package app.helpers;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.widget.Toast;

import app.resources2.StringResources;
import app.util.AppSettings;

import com.cybenex.content.new_models.Content;
import com.cybenex.util.Utilities;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Utility helpers:
 * <ul>
 *   <li>Greeting flag management -- resets the stored daily greeting booleans.</li>
 *   <li>Calendar querying -- loads calendar IDs from the system calendar provider.</li>
 *   <li>Add event to calendar -- inserts a content item into the device calendar.</li>
 * </ul>
 */
public class CalendarHelper {

    /**
     * Checks if the daily greeting flags need to be reset for a new day, then resets them.
     *
     * Reset condition: "current_date" preference is null OR does not equal today's date.
     */
    public static void checkDailyGreetings(Context context) {
        // First run: the flags are reset and today's date is stored, so the check below then finds
        // them equal.
        if (AppSettings.readRawString(context, "current_date") == null) {
            resetGreetingFlags(context);
            AppSettings.saveString(context, "current_date", todayDateString());
        }

        // A new day compares as unequal in the dd-MM-yyyy form, which triggers one reset for that
        // day.
        if (AppSettings.readRawString(context, "current_date") != null
                && !AppSettings.readRawString(context, "current_date").equals(todayDateString())) {
            resetGreetingFlags(context);
            AppSettings.saveString(context, "current_date", todayDateString());
        }
    }

    /**
     * Resets the four daily-greeting booleans to {@code false}:
     * "greetings_good_morning", "greetings_good_afternoon", "greetings_good_evening", "greetings_hello".
     */
    public static void resetGreetingFlags(Context context) {
        AppSettings.saveBoolean(context, "greetings_good_morning", false);
        AppSettings.saveBoolean(context, "greetings_good_afternoon", false);
        AppSettings.saveBoolean(context, "greetings_good_evening", false);
        AppSettings.saveBoolean(context, "greetings_hello", false);
    }

    /**
     * Queries the device's calendar content provider to get the calendar IDs.
     * Gmail calendars are placed first in the result list (added at index 0).
     */
    public static ArrayList<String> loadCalendarIds(Context context) {
        Cursor cursor;
        // API 7 and below use the legacy authority, and up to 14 use the old column name. Column 0
        // is always the id and column 1 is always the name.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
            cursor = context.getContentResolver().query(
                    Uri.parse("content://calendar/calendars"),
                    new String[]{"_id", "displayName"}, null, null, null);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            cursor = context.getContentResolver().query(
                    Uri.parse("content://com.android.calendar/calendars"),
                    new String[]{"_id", "displayName"}, null, null, null);
        } else {
            cursor = context.getContentResolver().query(
                    Uri.parse("content://com.android.calendar/calendars"),
                    new String[]{"_id", "calendar_displayName"}, null, null, null);
        }

        ArrayList<String> calendarIds = new ArrayList<>();
        // query may return null when the provider is unavailable, and no ids are returned then.
        if (cursor == null) {
            return calendarIds;
        }
        String[] displayNames = new String[cursor.getCount()];
        String[] ids = new String[cursor.getCount()];
        cursor.moveToFirst();
        for (int i = 0; i < displayNames.length; i++) {
            ids[i] = cursor.getString(0);
            displayNames[i] = cursor.getString(1);
            // Each calendar ending in @gmail.com is put at index 0. With several, the last one
            // read comes first.
            if (cursor.getString(1).endsWith("@gmail.com")) {
                // Gmail calendars go first in the list
                calendarIds.add(0, cursor.getString(0));
            } else {
                calendarIds.add(cursor.getString(0));
            }
            cursor.moveToNext();
        }
        return calendarIds;
    }

    /**
     * Returns today's date as a string in "dd-MM-yyyy" format.
     */
    public static String todayDateString() {
        // Uses the default locale and time zone. For 5 March 2024 this gives "05-03-2024".
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        return sdf.format(new Date());
    }

    /**
     * Adds a content item as a calendar event on the first calendar found.
     * If the event already exists or the content has no ID, shows an "already added" toast instead.
     * If no calendar is available, shows an error toast.
     *
     * The event's start/end times are parsed from the content's start and end dates.
     *
     * @param context      activity context
     * @param contentItem  the content to add as a calendar event (carries id, title, dates)
     * @throws Exception   if date parsing or calendar operations fail
     */
    public static void addContentToCalendar(Context context, Content contentItem)
            throws Exception {

        String yourEventTitle = "";
        String yourEventDescription = "";
        Date startDate = null;
        Date endDate = null;
        long contentItemId = -1L;

        ArrayList<String> calendarIds;

        if (contentItem != null) {
            contentItemId  = contentItem.getId();
            yourEventTitle = contentItem.getTitle();
            yourEventDescription = contentItem.getDescription();
            startDate = RelativeDateFormatter.parseDate(contentItem.getStartedOn());
            endDate   = RelativeDateFormatter.parseDate(contentItem.getEndedOn());
        }

        calendarIds = loadCalendarIds(context);

        if (calendarIds != null && calendarIds.size() > 0) {

            // -1 means no content or no id. The content id is reused as the calendar event _ID so
            // that duplicates can be found.
            if (contentItemId == -1L || hasCalendarEvent(context, contentItemId)) {
                // Event already on calendar or no ID available
                Toast.makeText(context, context.getString(StringResources.event_already_added), Toast.LENGTH_SHORT).show();
            } else {
                Calendar startCal = Calendar.getInstance();
                // startDate is null if the content is null or parsing fails, and setTime then
                // throws outside the try.
                startCal.setTime(startDate);
                long startTime = startCal.getTimeInMillis();

                Calendar endCal = Calendar.getInstance();
                endCal.setTime(endDate);
                long endTime = endCal.getTimeInMillis();

                try {
                    ContentResolver cr = context.getContentResolver();
                    ContentValues values = new ContentValues();
                    values.put(android.provider.CalendarContract.Events.DTSTART, startTime);
                    values.put(android.provider.CalendarContract.Events.DTEND, endTime);
                    values.put(android.provider.CalendarContract.Events.TITLE, yourEventTitle);
                    values.put(android.provider.CalendarContract.Events.DESCRIPTION, yourEventDescription);
                    // The first id is used, which is a Gmail calendar when one exists.
                    values.put(android.provider.CalendarContract.Events.CALENDAR_ID, calendarIds.get(0));
                    values.put(android.provider.CalendarContract.Events._ID, contentItemId);
                    values.put(android.provider.CalendarContract.Events.EVENT_TIMEZONE, java.util.TimeZone.getDefault().getID());
                    Uri result = cr.insert(android.provider.CalendarContract.Events.CONTENT_URI, values);
                    // eventId is computed but not used. A null result throws and is logged here.
                    long eventId = Long.parseLong(result.getLastPathSegment());
                    Toast.makeText(context, context.getString(StringResources.event_add_success), Toast.LENGTH_LONG).show();
                } catch (Exception ex) {
                    Utilities.Log(ex);
                }
            }
        } else {
            Toast.makeText(context, context.getString(StringResources.calender_not_available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks whether an event with the given ID already exists on the device calendar.
     *
     * @param context  activity context
     * @param eventId  calendar event ID to look up
     * @return {@code true} if an event with that ID exists on the calendar
     */
    public static boolean hasCalendarEvent(Context context, long eventId) throws Exception {
        Uri eventUri = ContentUris.withAppendedId(
                android.provider.CalendarContract.Events.CONTENT_URI, eventId);
        // The context must be an Activity or the cast throws. Exactly one row counts as existing.
        android.database.Cursor cursor = ((Activity) context).managedQuery(eventUri, null, null, null, null);
        return cursor.getCount() == 1;
    }
}
