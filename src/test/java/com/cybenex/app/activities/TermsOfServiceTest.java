/*
 * Builds TermsOfServiceActivity directly, with an access token taken from the backend's token JSON
 * and saved first. It waits for the terms to load, then checks the web view's content and the
 * visible buttons. After the main looper is advanced a second, Accept is clicked and the test
 * waits for the screen to finish, then requires RESULT_OK.
 */
package com.cybenex.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import app.resources2.HubAppHelper;
import app.util.AppSettings;
import com.cybenex.dashboard.activities.Session;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** Terms of service: the stand-in's unaccepted terms are shown with accept/skip; Accept posts tos/{id} and the screen closes with RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class TermsOfServiceTest {
    @Rule public final StandIn standIn = new StandIn();

    @Test
    public void termsAreShownAndAcceptedOnTheStandIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Ben's session as sign-in stores it, read back as at the app's start
        AppSettings.saveSecureString(app, "app_user_access_token",
                JsonParser.parseString(standIn.backend.tokenJson("ben@acme.test")).getAsJsonObject().get("token").getAsString());
        // Reset after the token is saved, so the reset state picks up the stored session.
        HubAppHelper.resetState(app);
        // Pointed after the reset, so the backend's addresses are the last ones written.
        standIn.backend.pointApp();
        // as the dashboard's TermsOfServiceObserver starts it for unaccepted terms
        TermsOfServiceActivity tos = Robolectric.buildActivity(TermsOfServiceActivity.class).setup().get();
        // The wait's result is ignored; if the terms never load, the load-data checks below fail
        // instead.
        Session.await(() -> tos.termsOfService != null);
        ShadowWebView.LoadData shown = shadowOf(tos.webView).getLastLoadData();
        // The loaded data is Base64, so it is decoded before the text is searched.
        assertTrue(new String(Base64.decode(shown.data, Base64.DEFAULT), StandardCharsets.UTF_8).contains("Use the Acme hub kindly"));
        assertEquals(View.VISIBLE, tos.llButtonContainer.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the click debounce of a fresh clock
        tos.btnAcceptTos.performClick();
        // The wait's result is ignored; the assertion below repeats the check so a timeout fails
        // there.
        Session.await(tos::isFinishing);
        // the result observer finishes with RESULT_OK only when the stand-in answers isAccepted
        assertTrue(tos.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tos).getResultCode());
    }
}
