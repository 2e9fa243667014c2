/*
 * Follows the update from launch to the store. It publishes build 2 (version 1.1, minimum 1.0) as
 * admin, then starts SplashScreen and advances the main looper past its delayed scheduling. It
 * checks that the AppUpdaterService job is pending, runs that job by hand, opens the update screen
 * it started, and then checks the title, the Later button and the intent Update sends.
 */
package com.cybenex.users.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import app.resources2.ViewIds;
import app.util.AppSettings;
import com.cybenex.app.activities.SplashScreen;
import com.cybenex.app.activities.StandIn;
import com.google.gson.JsonParser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** App update: with a newer build published on the stand-in, the app's start checks and shows its update screen; Update opens the Play Store. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    @Rule public final StandIn standIn = new StandIn();

    @Test
    public void newerBuildShowsTheUpdateScreen() throws Exception {
        String admin = JsonParser.parseString(standIn.backend.tokenJson("admin@acme.test")).getAsJsonObject().get("token").getAsString();
        HttpURLConnection c = (HttpURLConnection) new URL(standIn.backend.url() + "/api/hub/app-update").openConnection();
        c.setRequestMethod("PUT");
        c.setRequestProperty("Authorization", "Bearer " + admin);
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        // Minimum 1.0 must not be above the installed version, so this build is offered but not
        // forced.
        c.getOutputStream().write("{\"androidUrl\":null,\"appType\":1,\"appDetails\":{\"androidAppBuild\":\"2\",\"androidAppVersion\":\"1.1\",\"androidMinVersion\":\"1.0\",\"appTitle\":\"Acme Hub 1.1\"}}".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());

        Application app = RuntimeEnvironment.getApplication();
        AppSettings.isDebugMode = false; // a fresh process: not yet in the foreground
        AppUpdaterService.lastUpdatePromptTime = 0;
        Robolectric.buildActivity(SplashScreen.class).setup(); // the launcher; its resume schedules the check in 5 s
        // Idling 6 s, one more than the 5 s delay, lets the delayed scheduling run before the
        // pending job is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Robolectric's JobScheduler only records the job, so a pending job proves the scheduling,
        // and the job is run by hand next.
        assertNotNull("update check never enqueued", app.getSystemService(JobScheduler.class).getPendingJob(AppUpdaterService.JOB_ID));
        Robolectric.setupService(AppUpdaterService.class).onHandleWork(new Intent(app, AppUpdaterService.class)); // the job runs

        Intent shown = null;
        // Keeps the last update-screen intent among all the started activities. The null check
        // skips intents that have no component.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) if (i.getComponent() != null && i.getComponent().getClassName().equals(HEAppUpdateActivity.class.getName())) shown = i;
        assertNotNull("update screen never started", shown);
        HEAppUpdateActivity screen = Robolectric.buildActivity(HEAppUpdateActivity.class, shown).setup().get();
        // The title is the appTitle published above.
        assertEquals("Acme Hub 1.1", ((TextView) screen.findViewById(ViewIds.tvTitle)).getText().toString());
        assertEquals(View.VISIBLE, screen.laterButton.getVisibility()); // not forced
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
        screen.updateButton.performClick(); // no APK url: the store
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent is read from the screen's shadow, not the application's, and must name
        // this app's own package.
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
    }
}
