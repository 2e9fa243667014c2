/*
 * Opens leaderboards through the dashboard's home menu as a user does. openBoard waits until the
 * strip's Leaderboard item carries sub-menus and taps it through menu. It then finds the board's
 * row in the popup sheet with find and presses it with touch. The test compares what the
 * LeaderBoardFragment shows with the order standIn's backend returns for leaderboard/1.
 * LocationsTest also reaches the strip and its rows through find and menu.
 */
package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.feed.HomeFragment;
import app.leaderboard.LeaderBoardFragment;
import com.cybenex.app.activities.StandIn;
import com.cybenex.users.views.CustomViewLeaderboardTopThree;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Leaderboard: the home menu's Leaderboard opens its sheet of the stand-in's boards; Top colleagues
 * shows the users in the stand-in's order, the top three on the podium with their ranks, the rest as rows;
 * Top departments shows the departments.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaderBoardTest {
    @Rule public final StandIn standIn = new StandIn();

    @Test
    public void menuOpensEachBoard() throws Exception {
        DashboardActivity d = Session.start(standIn, "dan@acme.test");
        LeaderBoardFragment users = openBoard(d, "Top colleagues");
        // Only the count is checked here; the names are checked below against the backend's own
        // order.
        assertTrue("colleagues never shown", Session.await(() -> users.userItems.size() == 3));
        List<String> expected = new ArrayList<>(); // the stand-in's board: by points earned
        // The expected order is read from the backend, and the assertEquals after the loop pins
        // it, so a change in the backend's data fails there rather than as a puzzling podium
        // mismatch.
        for (JsonElement i : Session.get(standIn.backend, "leaderboard/1").getAsJsonObject().getAsJsonArray("items"))
            expected.add(i.getAsJsonObject().get("firstName").getAsString() + " " + i.getAsJsonObject().get("lastName").getAsString());
        assertEquals(List.of("Ben Baker", "Ada Admin", "Cara Cole", "Dan Diaz", "Eve Evans"), expected);
        // The podium is the custom view inside the list's first child.
        CustomViewLeaderboardTopThree podium = users.recyclerView.getChildAt(0).findViewById(app.resources2.ViewIds.cvTopThree);
        // shown also asserts that each label is visible and laid out with a size, so text set on a
        // hidden slot fails.
        assertEquals(expected.get(0), shown(podium.tvFirstRankUser));
        assertEquals(expected.get(1), shown(podium.tvSecondRankUser));
        assertEquals(expected.get(2), shown(podium.tvThirdRankUser));
        assertEquals("#1", shown(podium.tvFirstRank));
        assertEquals("#2", shown(podium.tvSecondRank));
        assertEquals("#3", shown(podium.tvThirdRank));
        // The fourth user appears as an ordinary row, with the rank label #4.
        assertTrue(ContentDetailTest.shows(users.recyclerView, expected.get(3)) && ContentDetailTest.shows(users.recyclerView, "#4"));

        // Back returns to the home fragment, so openBoard's cast of getCurrentFragment to
        // HomeFragment holds again.
        d.onBackPressed();
        LeaderBoardFragment segments = openBoard(d, "Top departments");
        assertTrue("departments never shown", Session.await(() -> segments.segmentItems.size() == 3));
        assertEquals("Main Street store", segments.segmentItems.get(0).getName()); // Ben and Cara: 420 points
        for (String name : new String[] {"Main Street store", "Head office", "Logistics"})
            assertTrue(name + " not on screen", ContentDetailTest.shows(segments.recyclerView, name));
    }

    /**
     * Returns the text only after asserting that the view is shown with a non-zero width and
     * height, so a slot that is present but hidden or not laid out fails.
     */
    static String shown(TextView v) {
        assertTrue(v + " doesn't show", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        return v.getText().toString();
    }

    /** The home menu's Leaderboard tapped, then the board's row of its sheet; the board it opens. */
    static LeaderBoardFragment openBoard(DashboardActivity d, String board) throws Exception {
        // The cast is unchecked: callers must be on the home screen, or this throws
        // ClassCastException.
        HomeFragment home = (HomeFragment) d.getCurrentFragment();
        // the sheet's rows are the leaderboards, which load after the menus: tapped before they came, the menu toasts;
        // the strip is bound again when they come, so its item is looked up after that
        assertTrue("no boards under the menu", Session.await(() -> home.menus != null && home.menus.stream().anyMatch(m -> "Leaderboard".equals(m.getLabel())
                && m.getSubMenus() != null && !m.getSubMenus().isEmpty())));
        Session.tap(menu(home, "Leaderboard"));
        // Polls until the popup shows and holds a visible row with the board's text; the failure
        // message adds the latest toast, to tell a refused tap from a missing sheet.
        boolean sheet = Session.await(() -> home.subMenuPopup != null && home.subMenuPopup.isShowing()
                && find(home.subMenuPopup.getContentView(), board) != null);
        assertTrue("no sheet; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), sheet);
        touch(find(home.subMenuPopup.getContentView(), board));
        // LocationsTest.shown returns the visible fragment of that class, so the wait covers the
        // fragment transaction committing.
        assertTrue(board + " never opened", Session.await(() -> LocationsTest.shown(d, LeaderBoardFragment.class) != null));
        LeaderBoardFragment f = LocationsTest.shown(d, LeaderBoardFragment.class);
        // String.valueOf turns a null title into the text "null", which simply fails to match
        // instead of throwing.
        assertTrue("no title", Session.await(() -> board.contentEquals(String.valueOf(f.toolbar.getTitle()))));
        return f;
    }

    /** The home menu strip's item of that label, scrolled into view as a user swipes the strip. */
    static View menu(HomeFragment home, String label) throws Exception {
        assertTrue("no menus", Session.await(() -> home.menus != null && home.menus.stream().anyMatch(m -> label.equals(m.getLabel()))));
        // Scrolls to each index whose label matches; with one match this brings that item on
        // screen, so that find, which skips views not shown, can reach it.
        for (int i = 0; i < home.menus.size(); i++) if (label.equals(home.menus.get(i).getLabel())) home.rvHorizontalMenu.scrollToPosition(i);
        assertTrue("menu " + label + " not in view", Session.await(() -> find(home.rvHorizontalMenu, label) != null));
        // find returns the label's TextView; the loop climbs parents until it reaches the strip's
        // direct child, which is the whole item view.
        View item = find(home.rvHorizontalMenu, label);
        while (item.getParent() != home.rvHorizontalMenu) item = (View) item.getParent();
        return item;
    }

    /**
     * Depth-first search for the first shown TextView whose text equals the string exactly, or
     * null if none does; isShown also checks ancestors, so text under a hidden group is never
     * returned.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** A finger's press and release on a view that shows (the sheet's rows act on touch, not on click). */
    static void touch(View v) {
        assertTrue("touched a view that doesn't show: " + v, v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        // Advances the clock by a second, so this press comes well after any earlier touch; the
        // events then use the new uptime.
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
        long t = SystemClock.uptimeMillis();
        // Down and up at the view's centre, 50 ms apart, in the view's own coordinates, because
        // the events go straight to the view.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        // Idling runs whatever the release posted to the main looper before the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
