package com.cybenex.dashboard.activities;

import static com.cybenex.dashboard.activities.ContentListTest.openList;
import static com.cybenex.dashboard.activities.ContentListTest.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import app.content.detail.AttendeesFragment;
import app.content.detail.ContentDetailFragment;
import app.resources2.HubAppHelper;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.util.AppSettings;
import com.cybenex.app.activities.SplashScreen;
import com.cybenex.app.activities.StandIn;
import com.google.gson.JsonParser;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/**
 * Content detail, opened from a list row: an event's RSVP shows the attendee count the stand-in keeps and
 * its attendee line opens the list of who is going (a "maybe" counts no one), and its calendar prompt asks for the
 * calendar on Yes only; a story's like and unlike change its
 * like line and the stand-in's likers; a link to an item that doesn't exist shows the empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentDetailTest {
    @Rule public final StandIn standIn = new StandIn();

    /** Whether a shown TextView under v holds the text. */
    public static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.isShown()) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Signs the user in as the app stores a session, then opens the screen through AppContentActivity.start. */
    static AppContentActivity open(StandIn standIn, String email, AppContentActivity.ScreenType type, Bundle bundle) {
        Application app = RuntimeEnvironment.getApplication();
        AppSettings.saveSecureString(app, "app_user_access_token",
                JsonParser.parseString(standIn.backend.tokenJson(email)).getAsJsonObject().get("token").getAsString());
        HubAppHelper.resetState(app);
        standIn.backend.pointApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppContentActivity.start(host, type, bundle);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(AppContentActivity.class, intent).setup().get();
    }

    /** A row of the list that shows tapped: the detail it opens, once it shows the item's title. */
    static View openDetail(DashboardActivity d, String title) throws Exception {
        tapText(d.getCurrentFragment().getView(), title);
        assertTrue(title + " never opened", Session.await(() -> d.getCurrentFragment() instanceof ContentDetailFragment
                && shows(d.getCurrentFragment().getView(), title)));
        return d.getCurrentFragment().getView();
    }

    /** Whether the detail's own load is in: its description given to the web view (the row's copy shows meanwhile, and a tap before the load can be undone by the load's older answer). */
    static boolean loaded(View detail) {
        return shadowOf((WebView) detail.findViewById(ViewIds.webview)).getLastLoadData() != null;
    }

    int rsvpCount() throws Exception {
        return Session.get(standIn.backend, "content/102").getAsJsonObject().get("rsvpCount").getAsInt();
    }

    String likers() throws Exception {
        return Session.get(standIn.backend, "content/action/101/like").toString();
    }

    @Test
    public void eventRsvpShowsTheCountTheStandInKeeps() throws Exception {
        DashboardActivity d = Session.start(standIn, "dan@acme.test");
        openList(d, "Events");
        View event = openDetail(d, "Spring town hall");
        assertTrue(Session.await(() -> loaded(event)));
        assertFalse(shows(event, "attendee"));
        Session.tap(event.findViewById(ViewIds.tvYes));
        assertTrue(Session.await(() -> shows(event, "1 attendee")));
        assertEquals(1, rsvpCount());
        Session.tap(event.findViewById(ViewIds.tvAtendees));  // who is going
        assertTrue("no attendees list", Session.await(() -> RecognitionTabTest.shown(d, AttendeesFragment.class) != null
                && shows(RecognitionTabTest.shown(d, AttendeesFragment.class).getView(), "Dan Diaz")));
        d.onBackPressed();
        Session.tap(event.findViewById(ViewIds.tvMaybe));
        assertTrue("the attendee line still shows after a maybe", Session.await(() -> !shows(event, "attendee")));
        assertEquals(0, rsvpCount());
    }

    /** Whether the activity's last permission request asked for the calendar. */
    static boolean askedForCalendar(Activity a) {
        ShadowActivity.PermissionsRequest last = shadowOf(a).getLastRequestedPermission();
        return last != null && Arrays.asList(last.requestedPermissions).contains(Manifest.permission.WRITE_CALENDAR);
    }

    /** The add-to-calendar prompt's answer tapped: its Cancel leaves the calendar alone, its Yes asks for the calendar. */
    static void answerCalendarPrompt(Activity a, View calendarIcon) {
        Session.tap(calendarIcon);
        tapText(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), a.getString(StringResources.cancel));
        assertFalse("Cancel asked for the calendar", askedForCalendar(a));
        Session.tap(calendarIcon);
        tapText(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), a.getString(StringResources.yes));
        assertTrue("Yes never asked for the calendar", askedForCalendar(a));
    }

    @Test
    public void eventCalendarPromptAddsOnYesOnly() throws Exception {
        DashboardActivity d = Session.start(standIn, "dan@acme.test");
        openList(d, "Events");
        View event = openDetail(d, "Spring town hall");
        assertTrue(Session.await(() -> loaded(event)));
        answerCalendarPrompt(d, event.findViewById(ViewIds.ivCalender));
    }

    @Test
    public void likeAndUnlikeChangeTheLikeLine() throws Exception {
        DashboardActivity d = Session.start(standIn, "dan@acme.test");
        openList(d, "Stories");
        View story = openDetail(d, "New store opens on Main Street");
        assertTrue(Session.await(() -> loaded(story)));
        assertTrue(Session.await(() -> shows(story, "Ben and Cara like this")));
        Session.tap(story.findViewById(ViewIds.rlLike));
        assertTrue(Session.await(() -> shows(story, "You and 2 others like this")));
        assertTrue(Session.await(() -> { try { return likers().contains("dan@acme.test"); } catch (Exception e) { return false; } }));
        assertTrue(Session.await(() -> !((ContentDetailFragment) d.getCurrentFragment()).getCurrentContent().isLoading()));  // the like's answer is in
        Session.tap(story.findViewById(ViewIds.rlLike));
        assertTrue(Session.await(() -> shows(story, "Ben and Cara like this")));
        assertTrue(Session.await(() -> { try { return !likers().contains("dan@acme.test"); } catch (Exception e) { return false; } }));
    }

    @Test
    public void linkToAMissingItemShowsTheEmptyState() throws Exception {
        Session.signIn(standIn.backend, "dan@acme.test");
        Robolectric.buildActivity(SplashScreen.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.localhost/l/n-9999"))).setup();
        Activity shown = ContentListTest.follow(DashboardActivity.class);
        for (int hop = 0; hop < 2 && detail(shown) == null; hop++) shown = ContentListTest.follow(AppContentActivity.class);
        View empty = detail(shown).getView().findViewById(ViewIds.rlEmptyState);
        assertTrue("no empty state", Session.await(empty::isShown));
        assertTrue(((TextView) empty.findViewById(ViewIds.tvConnectivityTitle)).getText().length() > 0);
    }

    static ContentDetailFragment detail(Activity a) {
        if (!(a instanceof AppContentActivity)) return null;
        return (ContentDetailFragment) ((AppContentActivity) a).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ContentDetailFragment).findFirst().orElse(null);
    }
}
