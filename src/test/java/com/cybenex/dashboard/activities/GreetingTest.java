/*
 * Checks that bringing a signed-in app back from the background in the morning opens the greeting
 * screen, and that a second return soon after does not. The default time zone is replaced with one
 * that makes the local hour 9, and restoreZone puts the JVM's zone back after each test.
 * backFromBackground pauses a plain Activity, waits out the lifecycle tracker's timer and resumes
 * it, then returns whichever activity the resume started.
 */
package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.util.AppSettings;
import com.cybenex.app.activities.GreetingActivity;
import com.cybenex.app.activities.StandIn;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The greeting: a signed-in user brings the app back from the background in the morning
 * (device time zone set so that it is 9 o'clock); the lifecycle tracker opens the greeting, which
 * greets by name, stores the time zone and the greeting time, and closes itself. Coming back again
 * within two minutes greets no more.
 */
@RunWith(RobolectricTestRunner.class)
public class GreetingTest {
    @Rule public final StandIn standIn = new StandIn();
    /**
     * Captured when the test instance is built, so the zone the test replaces can be put back in
     * restoreZone.
     */
    final TimeZone before = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(before);
    }

    /** The app goes to the background (pause, the tracker's 2 s timer runs out) and comes back. */
    static Intent backFromBackground(ActivityController<Activity> screen) throws Exception {
        screen.pause();
        // 2300 ms leaves 300 ms beyond the tracker's 2 s timer, so the pause counts as leaving the
        // app.
        Thread.sleep(2300);
        screen.resume();
        return shadowOf(screen.get()).getNextStartedActivity();
    }

    @Test
    public void morningGreetingByNameThenNoneWithinTwoMinutes() throws Exception {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset is 9 hours minus the current UTC hour. At 14:20 UTC it is (9 - 14) * 3600000
        // = -18000000 ms, so local time is 09:20. Minutes are untouched, so the local hour is 9
        // until the UTC hour changes.
        TimeZone.setDefault(new SimpleTimeZone((9 - utcHour) * 3600_000, "Test/Morning"));
        Session.signIn(standIn.backend, "admin@acme.test");
        ActivityController<Activity> app = Robolectric.buildActivity(Activity.class).setup();

        Intent next = backFromBackground(app);
        assertEquals(GreetingActivity.class.getName(), next.getComponent().getClassName());
        GreetingActivity greeting = Robolectric.buildActivity(GreetingActivity.class, next).setup().get();
        assertTrue(Session.await(() -> greeting.tvGreetings.getText().length() > 0));
        assertEquals("Good\nmorning\n" + AppSettings.loadUserData(greeting).getFirstName(), greeting.tvGreetings.getText().toString());
        assertEquals("Test/Morning", AppSettings.timeZoneId);
        assertTrue(AppSettings.readBoolean(greeting, "greetings_good_morning"));
        // The stored greeting time is in seconds, so it is compared with the current milliseconds
        // divided by 1000, within 5 seconds.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - AppSettings.getGreetingsScreenTime(greeting)) < 5);
        assertTrue(Session.await(greeting::isFinishing));

        // The second return comes seconds after the stored greeting time, well inside two minutes,
        // so the resume starts no activity.
        assertNull(backFromBackground(app));
    }
}
