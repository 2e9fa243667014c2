/*
 * Checks the request-key path. The key screen's support link starts RequestKeyActivity, whose six
 * fields are filled and submitted. Success is read from the latest toast and the screen's
 * finishing state. The backend's stored support rows are then read through reflection on a field
 * named store and its list(String) method, so renaming either fails only at run time.
 */
package com.cybenex.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.resources2.StringResources;
import com.cybenex.dashboard.activities.Session;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Request a key: from a fresh install's key screen, the contact-support form filled in and submitted; the stand-in stores the support request and the screen thanks and closes. */
@RunWith(RobolectricTestRunner.class)
public class RequestKeyTest {
    @Rule public final StandIn standIn = new StandIn();

    @Test
    public void supportRequestReachesStandIn() throws Exception {
        EnterKeyScreenActivity key = EnterKeyScreenTest.freshInstall();
        Session.tap(key.tvRequestSupport);
        // Returns the oldest intent not yet taken. If the tap started nothing, next is null and
        // the following line throws.
        Intent next = shadowOf(key).getNextStartedActivity();
        assertEquals(RequestKeyActivity.class.getName(), next.getComponent().getClassName());
        RequestKeyActivity screen = Robolectric.buildActivity(RequestKeyActivity.class, next).setup().get();
        screen.etFullName.getEditText().setText("Fay Fox");
        screen.etCompany.getEditText().setText("Acme");
        screen.etEmail.getEditText().setText("fay@acme.test");
        screen.etPhone.getEditText().setText("5550123456");
        screen.etTitle.getEditText().setText("Driver");
        screen.etTellUsWhy.getEditText().setText("New starter, no code yet");
        Session.tap(screen.btSubmit);
        // Waits for any toast; the equality check after it is what tells an error toast from the
        // success one.
        assertTrue("no answer", Session.await(() -> ShadowToast.getLatestToast() != null));
        assertEquals(screen.getString(StringResources.request_support_success), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // what the stand-in holds (Store.list("support"), package-private in backend)
        Field store = standIn.backend.getClass().getDeclaredField("store");
        store.setAccessible(true);
        Method list = store.getType().getDeclaredMethod("list", String.class);
        list.setAccessible(true);
        // The list holds one row per stored request under the support key, so a doubled submission
        // fails the size check.
        @SuppressWarnings("unchecked") List<JsonObject> rows = (List<JsonObject>) list.invoke(store.get(standIn.backend), "support");
        assertEquals(1, rows.size());
        JsonObject row = rows.get(0);
        assertEquals("Fay Fox", row.get("name").getAsString());
        assertEquals("Acme", row.get("company").getAsString());
        assertEquals("fay@acme.test", row.get("email").getAsString());
        assertEquals("5550123456", row.get("phone").getAsString());
        assertEquals("Driver", row.get("title").getAsString());
        assertEquals("New starter, no code yet", row.get("message").getAsString());
        // Not entered in the form; the app adds it to the request.
        assertEquals("Android", row.get("deviceType").getAsString());
    }
}
