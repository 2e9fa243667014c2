/*
 * Checks that bringing the app to the foreground as a signed-in user records an app-open activity
 * on the backend. The test signs in, sets the user-exit flag and starts the process-lifecycle
 * provider by hand before building any activity. It then drives one activity through setup and
 * teardown and polls the backend's user/activity list until it holds an entry. That first entry's
 * type and device id are then checked.
 */
package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import app.util.AppSettings;
import com.cybenex.app.activities.StandIn;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Activity tracking: a signed-in user's app coming back to the foreground sends its app-open activity, which the stand-in stores. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTrackingTest {
    @Rule public final StandIn standIn = new StandIn();

    /**
     * Reads the signed-in user's recorded activities from the backend. Any request or parse
     * failure is rethrown as an unchecked AssertionError, so callers such as the await lambda need
     * no throws clause.
     */
    JsonArray activities() {
        try {
            return Session.get(standIn.backend, "user/activity").getAsJsonArray();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void appOpenReachesTheStandIn() throws Exception {
        Session.signIn(standIn.backend, "cara@acme.test");
        Application app = RuntimeEnvironment.getApplication();
        AppSettings.setUserExit(app, true); // as the app's last trip to the background left it
        // This must happen before the activity is built, because the lifecycle owner has to be
        // attached to see that activity start and move the app to the foreground.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class); // as the manifest's provider starts at process start
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup(); // the app comes to the foreground
        assertTrue("no activity tracked", Session.await(() -> activities().size() > 0));
        screen.pause().stop().destroy(); // and leaves it again
        // ProcessLifecycleOwner dispatches its stop events after a short delay. Idling the main
        // looper's clock for one second lets that pending work run before the list is read again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Only the first entry is inspected. The earlier await has already shown the list is not
        // empty, so get(0) cannot fail on an empty array.
        JsonObject open = activities().get(0).getAsJsonObject();
        assertEquals("app-open", open.get("activityType").getAsString());
        assertEquals(AppSettings.deviceId, open.get("deviceId").getAsString());
    }
}
