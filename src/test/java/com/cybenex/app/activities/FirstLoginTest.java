/*
 * Drives a first sign-in end to end under Robolectric. Flags and settings are seeded so the
 * launcher activity goes straight on, then each screen the previous one starts is built from its
 * recorded intent by next: login, dashboard, then profile setup. The login web view's bridge
 * receives a token JSON from the StandIn backend. The setup screen's first field is then cleared
 * to check that Start is refused and that the backend's user/edit record keeps its old value.
 */
package com.cybenex.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import app.helpers.AppUtils;
import app.resources2.ViewIds;
import app.util.AppSettings;
import com.cybenex.dashboard.activities.DashboardActivity;
import com.cybenex.dashboard.activities.Session;
import com.cybenex.settings.activities.EditProfileInitialActivity;
import com.cybenex.settings.views.CustomProfileEditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * First login: a user's first sign-in (the company key entered, the launcher's splash leading to the
 * sign-in page) opens the dashboard and over it the profile setup; its Start button says Start, and Start
 * with a required field emptied is refused, the row saying why.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstLoginTest {
    /**
     * Set up and torn down by the rule around the test method, so backend is only usable inside
     * the test.
     */
    @Rule public final StandIn standIn = new StandIn();

    /** The next activity started, built as the system builds it. */
    static Activity next(Class<? extends Activity> type) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A one-slot array, because the polling lambda cannot assign a local variable.
        Intent[] next = new Intent[1];
        // Each poll drains every intent started so far and keeps the last one for the wanted
        // class. Intents for other classes are dropped, so a screen started before the wanted one
        // cannot be fetched afterwards.
        assertTrue("no " + type.getSimpleName() + " started", Session.await(() -> {
            Intent i;
            while ((i = shadowOf(app).getNextStartedActivity()) != null) if (i.getComponent().getClassName().equals(type.getName())) next[0] = i;
            return next[0] != null;
        }));
        // setup() runs create, start and resume, so the returned activity is already showing and
        // has sent its first requests.
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    @Test
    public void firstSignInOpensProfileSetupWithItsStartButton() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppSettings.saveBoolean(app, "is_entered_app_key_is_valid_key", true);
        AppSettings.saveCompanyInfo(app);
        AppSettings.saveServerUrls(app);
        AppUtils.setVersionCode(app);
        // Runs after the saves above, so the backend's addresses are written after saveServerUrls.
        standIn.backend.pointApp();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Finds the launcher activity through the package manager, so the test follows whatever
        // the manifest marks as launcher. If the manifest marks none, r is null and the next line
        // throws.
        ResolveInfo r = app.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(r.activityInfo.packageName, r.activityInfo.name);
        // Only setup is needed here; the launcher's own flow starts the login screen, which next
        // waits for.
        Robolectric.buildActivity(Class.forName(r.activityInfo.name).asSubclass(Activity.class), launch).setup();
        LoginActivity login = (LoginActivity) next(LoginActivity.class);
        // what the stand-in's sign-in page posts to the bridge, Eve's first sign-in
        ((LoginActivity.LoginMessageBridge) shadowOf(login.wvLogin).getJavascriptInterface("postMessage")).postMessage(standIn.backend.tokenJson("eve@acme.test"));
        next(DashboardActivity.class);
        EditProfileInitialActivity setup = (EditProfileInitialActivity) next(EditProfileInitialActivity.class);
        // The wait ends only at exactly three rows, so a profile with more or fewer fields times
        // out.
        assertTrue("setup never shown", Session.await(() -> setup.rvEditProfile.getChildCount() == 3)); // Eve's title, phone and bio
        assertEquals("Start", setup.btnStart.getText().toString());
        // Row 0 is the first child of the list as laid out.
        CustomProfileEditText row = setup.rvEditProfile.getChildAt(0).findViewById(ViewIds.customProfileEditText);
        assertEquals("Accountant", row.getEditText().getText().toString());
        row.getEditText().setText("");
        Session.tap(setup.btnStart);
        assertTrue("no error on the row", Session.await(() -> setup.rvEditProfile.getChildAt(0).findViewById(ViewIds.tvErrorMessage).isShown()));
        // A refused Start leaves the screen open.
        assertFalse(setup.isFinishing());
        // The first attribute still holds its old value in the backend's user/edit record, so the
        // emptied field was not sent.
        assertEquals("Accountant", Session.get(standIn.backend, "user/edit").getAsJsonObject().getAsJsonArray("attributes").get(0).getAsJsonObject().get("value").getAsString());
    }
}
