package com.cybenex.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.api.ApiManager;
import app.resources2.StringResources;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 3, request a key: the contact-support form filled in and submitted; the stand-in stores the support request and the screen thanks and closes. */
@RunWith(RobolectricTestRunner.class)
public class RequestKeyTest {
    @Rule public final StandIn standIn = new StandIn();

    @Test
    public void supportRequestReachesStandIn() throws Exception {
        // The root client, built when the app first calls the API, keeps its base URL (RetrofitManager.reset
        // leaves it), so the support request goes to the stand-in as it goes to the live host on a device.
        ApiManager.getInstance();
        RequestKeyActivity screen = Robolectric.buildActivity(RequestKeyActivity.class).setup().get();
        screen.etFullName.getEditText().setText("Fay Fox");
        screen.etCompany.getEditText().setText("Acme");
        screen.etEmail.getEditText().setText("fay@acme.test");
        screen.etPhone.getEditText().setText("5550123456");
        screen.etTitle.getEditText().setText("Driver");
        screen.etTellUsWhy.getEditText().setText("New starter, no code yet");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the click debounce of a fresh clock
        screen.btSubmit.performClick();
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertEquals(screen.getString(StringResources.request_support_success), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // what the stand-in holds (Store.list("support"), package-private in backend)
        Field store = standIn.backend.getClass().getDeclaredField("store");
        store.setAccessible(true);
        Method list = store.getType().getDeclaredMethod("list", String.class);
        list.setAccessible(true);
        @SuppressWarnings("unchecked") List<JsonObject> rows = (List<JsonObject>) list.invoke(store.get(standIn.backend), "support");
        assertEquals(1, rows.size());
        JsonObject row = rows.get(0);
        assertEquals("fay@acme.test", row.get("email").getAsString());
        assertEquals("New starter, no code yet", row.get("message").getAsString());
        assertEquals("Android", row.get("deviceType").getAsString());
    }
}
