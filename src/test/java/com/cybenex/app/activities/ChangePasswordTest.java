package com.cybenex.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.resources2.HubAppHelper;
import app.resources2.StringResources;
import app.util.AppSettings;
import com.google.gson.JsonParser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 30, change password: a confirmation that differs is refused on the screen; a valid change is stored by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
    @Rule public final StandIn standIn = new StandIn();
    ChangePasswordActivity screen;

    @Before
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        AppSettings.saveSecureString(app, "app_user_access_token",
                JsonParser.parseString(standIn.backend.tokenJson("ben@acme.test")).getAsJsonObject().get("token").getAsString());
        HubAppHelper.resetState(app);
        standIn.backend.pointApp();
        screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get(); // as launch() from the drawer
    }

    void submit(String current, String next, String confirm) throws Exception {
        screen.oldPasswordEditText.getEditText().setText(current);
        screen.newPasswordEditText.getEditText().setText(next);
        screen.confirmPasswordEditText.getEditText().setText(confirm);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the click debounce of a fresh clock
        screen.btSubmit.performClick();
        for (int i = 0; i < 200 && !screen.isFinishing() && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** The stand-in's token hook answers 200 only for the user's stored password. */
    int signInWith(String password) throws Exception {
        return ((HttpURLConnection) new URL(standIn.backend.url() + "/auth/token?email=ben@acme.test&password=" + password).openConnection()).getResponseCode();
    }

    @Test
    public void mismatchedConfirmationIsRefused() throws Exception {
        submit("password1", "Secret#2026", "Secret#2027");
        assertEquals(screen.getString(StringResources.password_should_be_same), screen.confirmPasswordEditText.tvErrorMessage.getText().toString());
        assertFalse(screen.isFinishing());
        assertEquals(200, signInWith("password1"));
    }

    @Test
    public void validChangeReachesStandIn() throws Exception {
        submit("password1", "Secret#2026", "Secret#2026");
        assertTrue(screen.isFinishing());
        assertEquals(screen.getString(StringResources.password_update_success), ShadowToast.getTextOfLatestToast());
        assertEquals(200, signInWith("Secret%232026"));
        assertEquals(401, signInWith("password1"));
    }
}
