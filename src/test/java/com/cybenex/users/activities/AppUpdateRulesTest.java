package com.cybenex.users.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import app.util.AppSettings;
import com.cybenex.app.activities.StandIn;
import com.google.gson.JsonParser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The forced-update rule: a build whose minimum version is above the installed one hides Later, and Back doesn't leave the screen. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateRulesTest {
    @Rule public final StandIn standIn = new StandIn();

    @Test
    public void minimumAboveInstalledForcesTheUpdate() throws Exception {
        // The minimum is 2.0; the test relies on the installed app version being below it.
        HEAppUpdateActivity screen = updateScreenFor("2.0");
        assertEquals(View.GONE, screen.laterButton.getVisibility());
        // isFinishing() turns true once finish() has run, so false here shows that Back was
        // swallowed.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
    }

    /** A build published with no minimum version offers Later (its unparsed minimum crashed the screen). */
    @Test
    public void noMinimumLeavesTheUpdateOptional() throws Exception {
        // The JSON carries an empty string for androidMinVersion rather than leaving the field
        // out.
        assertEquals(View.VISIBLE, updateScreenFor("").laterButton.getVisibility());
    }

    HEAppUpdateActivity updateScreenFor(String minVersion) throws Exception {
        String admin = JsonParser.parseString(standIn.backend.tokenJson("admin@acme.test")).getAsJsonObject().get("token").getAsString();
        HttpURLConnection c = (HttpURLConnection) new URL(standIn.backend.url() + "/api/hub/app-update").openConnection();
        c.setRequestMethod("PUT");
        c.setRequestProperty("Authorization", "Bearer " + admin);
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        // minVersion is spliced into the JSON unescaped, so it must not hold quotes or
        // backslashes. Build 2 and version 2.0 are the same for both tests.
        c.getOutputStream().write(("{\"appType\":1,\"appDetails\":{\"androidAppBuild\":\"2\",\"androidAppVersion\":\"2.0\",\"androidMinVersion\":\"" + minVersion + "\",\"appTitle\":\"Acme Hub 2.0\"}}").getBytes(StandardCharsets.UTF_8));
        // 200 confirms the build is stored before the service asks for it.
        assertEquals(200, c.getResponseCode());

        Application app = RuntimeEnvironment.getApplication();
        AppSettings.isDebugMode = false;
        AppUpdaterService.lastUpdatePromptTime = 0;
        Robolectric.buildActivity(Activity.class).setup(); // a screen of the app in the foreground
        // onHandleWork is called directly, so the check runs on the test thread instead of being
        // enqueued.
        Robolectric.setupService(AppUpdaterService.class).onHandleWork(new Intent(app, AppUpdaterService.class));
        Intent shown = null;
        // Drains every started activity and keeps the last update-screen intent, skipping other
        // screens such as the one started above.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) if (HEAppUpdateActivity.class.getName().equals(i.getComponent().getClassName())) shown = i;
        assertNotNull("update screen never started", shown);
        // Building from the service's own intent lets its extras drive the screen as they would in
        // the app.
        return Robolectric.buildActivity(HEAppUpdateActivity.class, shown).setup().get();
    }
}
