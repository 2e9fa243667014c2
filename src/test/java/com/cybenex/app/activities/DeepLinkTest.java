package com.cybenex.app.activities;

import static com.cybenex.dashboard.activities.ContentDetailTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import app.content.detail.ContentDetailFragment;
import app.feed.ChatListFragment;
import app.feed.ProfileFragment;
import app.helpers.AppUtils;
import app.resources2.HubAppHelper;
import app.util.AppSettings;
import com.cybenex.dashboard.activities.AppContentActivity;
import com.cybenex.dashboard.activities.DashboardActivity;
import com.cybenex.dashboard.activities.Session;
import com.cybenex.dashboard.activities.UserProfileTest;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Deep links: a link opened with the app goes from the launcher's SplashScreen through the dashboard to its screen. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    /**
     * The rule starts the backend and points the app at it before each test body runs, so tests
     * may use standIn.backend directly.
     */
    @Rule public final StandIn standIn = new StandIn();

    /** The activity the given one started (the content screen if among them), built and run as the system would; null when none. */
    static Activity next(Activity from) throws Exception {
        // A one-element array, because the lambda given to Session.await cannot assign a local
        // variable.
        Intent[] chosen = new Intent[1];
        Session.await(() -> { // until the content screen starts, or the activity has handed over and closed
            // Drains every intent started so far on each check, not only the first.
            for (Intent started; (started = shadowOf(from).getNextStartedActivity()) != null; ) {
                // The first intent is kept unless a later one names AppContentActivity. For
                // example, if DashboardActivity then AppContentActivity were started,
                // DashboardActivity is chosen first and then replaced.
                if (chosen[0] == null || AppContentActivity.class.getName().equals(started.getComponent().getClassName())) chosen[0] = started;
            }
            // Done once something is chosen and either the source activity is finishing or the
            // chosen intent is already the content screen. An activity that starts another but
            // stays open keeps the wait going.
            return chosen[0] != null && (from.isFinishing() || AppContentActivity.class.getName().equals(chosen[0].getComponent().getClassName()));
        });
        // follow treats null as the end of the chain and then fails its assertion.
        if (chosen[0] == null) return null;
        // The chosen intent is replayed on a freshly built activity of its class, which setup
        // takes through create, start and resume.
        return (Activity) Robolectric.buildActivity(Class.forName(chosen[0].getComponent().getClassName()).asSubclass(Activity.class), chosen[0]).setup().get();
    }

    /** A VIEW intent of the link, resolved through the manifest's filters and started as the system starts it (AppStart.launchIntent). */
    static Activity open(String uri) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // BROWSABLE and setPackage limit resolution to this app's filters that accept links.
        // NEW_TASK matches a link arriving from outside the app.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE)
                .setPackage(app.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ResolveInfo r = app.getPackageManager().resolveActivity(link, 0);
        assertNotNull("no activity of the manifest takes " + uri, r);
        // Makes the intent explicit, naming the activity that resolution picked.
        link.setClassName(r.activityInfo.packageName, r.activityInfo.name);
        return Robolectric.buildActivity(Class.forName(r.activityInfo.name).asSubclass(Activity.class), link).setup().get();
    }

    /** Follows the started activities from a until the given screen of AppContentActivity shows. */
    static AppContentActivity follow(Activity a, AppContentActivity.ScreenType type) throws Exception {
        // Stops after four hops, at null, or at an AppContentActivity whose type_to_open_screen
        // extra is the wanted type. Enum constants stay the same instance, so == compares them.
        for (int hop = 0; hop < 4 && a != null && !(a instanceof AppContentActivity && a.getIntent().getSerializableExtra("type_to_open_screen") == type); hop++) {
            a = next(a);
        }
        // Checks only the class, so after four hops an AppContentActivity of another type also
        // passes.
        assertTrue("no " + type + " screen opened", a instanceof AppContentActivity);
        return (AppContentActivity) a;
    }

    /** The alert showing with that message, or null. */
    static AlertDialog asking(String message) {
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            // Matches on the text in the dialog's decor view, so any alert showing that message
            // qualifies.
            if (shown instanceof AlertDialog && shown.isShowing() && shows(shown.getWindow().getDecorView(), message)) return (AlertDialog) shown;
        }
        return null;
    }

    @Test
    public void newsLinkOpensContentDetail() throws Exception {
        // Signed in first, so the link goes straight through to its screen.
        Session.signIn(standIn.backend, "ben@acme.test");
        AppContentActivity screen = follow(open("https://app.localhost/l/n-101"), AppContentActivity.ScreenType.CONTENT_DETAILS);
        assertTrue(screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ContentDetailFragment));
        View root = screen.getWindow().getDecorView();
        assertTrue(Session.await(() -> shows(root, "New store opens on Main Street")));
    }

    @Test
    public void linkOpenedSignedOutOpensAfterSignIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        standIn.backend.tokenJson("ben@acme.test"); // ben has signed in before, so no first-login setup comes first
        AppSettings.saveBoolean(app, "is_entered_app_key_is_valid_key", true); // the company key entered, nobody signed in
        AppSettings.saveCompanyInfo(app);
        AppSettings.saveServerUrls(app);
        AppUtils.setVersionCode(app);
        HubAppHelper.resetState(app);
        standIn.backend.pointApp();
        // With nobody signed in, the link's first hand-over is expected to be the sign-in screen.
        Activity login = next(open("https://app.localhost/l/n-101"));
        assertTrue("the link didn't lead to sign-in", login instanceof LoginActivity);
        ((LoginActivity.LoginMessageBridge) shadowOf(((LoginActivity) login).wvLogin).getJavascriptInterface("postMessage"))
                .postMessage(standIn.backend.tokenJson("ben@acme.test")); // what the stand-in's sign-in page posts
        Activity d = next(login);
        assertTrue("after sign-in: " + d, d instanceof DashboardActivity);
        AlertDialog[] ask = new AlertDialog[1];
        assertTrue("the link was never offered", Session.await(() -> (ask[0] = asking("Do you want to open this link?")) != null));
        // Yes is found by its text, because it may sit on either button. The negative button is
        // used whenever the positive one does not read Yes.
        Button yes = "Yes".contentEquals(ask[0].getButton(AlertDialog.BUTTON_POSITIVE).getText())
                ? ask[0].getButton(AlertDialog.BUTTON_POSITIVE) : ask[0].getButton(AlertDialog.BUTTON_NEGATIVE);
        Session.tap(yes);
        // Followed from the dashboard, since the confirmed link is started from there.
        AppContentActivity screen = follow(d, AppContentActivity.ScreenType.CONTENT_DETAILS);
        View root = screen.getWindow().getDecorView();
        assertTrue(Session.await(() -> shows(root, "New store opens on Main Street")));
    }

    @Test
    public void messagesLinkOpensMessagesOnFirstStart() throws Exception {
        Session.signIn(standIn.backend, "ben@acme.test");
        // An empty stored hub marks the first start.
        assertEquals("", AppSettings.readString(RuntimeEnvironment.getApplication(), "app_dynamic_hub")); // the first start: no hub stored yet
        AppContentActivity screen = follow(open("https://app.localhost/messages"), AppContentActivity.ScreenType.CHAT_LIST);
        assertTrue(Session.await(() -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ChatListFragment)));
    }

    @Test
    public void userLinkOpensProfileWhoseFlagReachesStandIn() throws Exception {
        Session.signIn(standIn.backend, "dan@acme.test");
        AppContentActivity screen = follow(open("https://app.localhost/l/u-3"), AppContentActivity.ScreenType.USER_DETAILS);
        ProfileFragment[] profile = new ProfileFragment[1];
        assertTrue("profile never shown", Session.await(() -> screen.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ProfileFragment && (profile[0] = (ProfileFragment) f).userData != null)));
        UserProfileTest.sendFlag(screen, profile[0]);
        assertTrue("flag never stored for the linked user", Session.await(() -> {
            try { return Session.get(standIn.backend, "user/3").getAsJsonObject().get("flagged").getAsBoolean(); } catch (Exception e) { return false; }
        }));
    }
}
