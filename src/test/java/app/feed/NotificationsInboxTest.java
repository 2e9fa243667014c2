/*
 * Robolectric tests of the dashboard's notifications tab, run against the StandIn backend. Each
 * test seeds notifications on the backend, starts a signed-in dashboard through Session and opens
 * the tab with openTab. It then drives the tab with real input: Session.tap for clickable views,
 * tapRow for rows that react to raw touch events, and cell for grid cells reached by scrolling.
 * Checks look at both the screen and the backend's state, which get reads. openTab, tapRow and
 * cell are public static.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.actionlist.ActionListFragment;
import app.content.detail.ContentListFragment;
import app.resources2.ViewIds;
import com.cybenex.app.activities.StandIn;
import com.cybenex.common.activities.VideoPlayerActivity;
import com.cybenex.common.activities.WebViewActivity;
import com.cybenex.dashboard.activities.AppContentActivity;
import com.cybenex.dashboard.activities.ContentDetailTest;
import com.cybenex.dashboard.activities.DashboardActivity;
import com.cybenex.dashboard.activities.Session;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Notifications inbox: the notifications tab lists the user's notifications, deletes them all, and opens a campaign's actions. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsInboxTest {
    /**
     * Per-test StandIn; its backend is seeded before the dashboard starts and queried afterwards.
     */
    @Rule public final StandIn standIn = new StandIn();

    /** The notifications tab tapped on the dashboard, once it lists the given number of rows. */
    public static NotificationsFragment openTab(DashboardActivity d, int rows) throws Exception {
        // Taps the bottom-navigation item at index 4, which the next check requires to bring up
        // NotificationsFragment.
        Session.tap(d.bottomNavigation.getItemView(4));
        if (!Session.await(() -> d.getCurrentFragment() instanceof NotificationsFragment)) throw new AssertionError("the notifications tab didn't open");
        NotificationsFragment tab = (NotificationsFragment) d.getCurrentFragment();
        // Waits for exactly rows children, not just some, so a partly loaded list fails here; with
        // rows 2, a third child fails too.
        if (!Session.await(() -> tab.rvNotifications.getChildCount() == rows)) throw new AssertionError("the tab doesn't list " + rows + " rows");
        return tab;
    }

    /** A finger's tap on a list's row (rows that take touches, not clicks), through the list as on a device. */
    public static void tapRow(RecyclerView list, int position) {
        // Looks the row up by adapter position, so position counts list items, not children on
        // screen.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // A hidden or zero-sized row would take no touch, so the tap fails here instead of doing
        // nothing.
        if (!row.isShown() || row.getWidth() == 0 || row.getHeight() == 0) throw new AssertionError("tapped a row that doesn't show: " + row);
        // Advances Robolectric's clock by a second, so the down and up below are stamped a second
        // after anything before them.
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
        long t = SystemClock.uptimeMillis();
        // Centre of the row in the list's coordinates: left 0, width 1080, top 200, height 160
        // gives (540, 280).
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        // Down and up at the same point 50 ms apart, with no move between, which the list and row
        // read as a tap rather than a scroll.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the main looper's queued work, such as callbacks posted after the up, before the
        // caller checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteAllLeavesTheUserNoNotifications() throws Exception {
        standIn.backend.notify("ben@acme.test", "Your shift swap was approved", "", 0);
        standIn.backend.notify("ben@acme.test", "Payslips for May are out", "", 0);
        DashboardActivity d = Session.start(standIn, "ben@acme.test");
        // Two notifications were seeded, so the tab must list two rows.
        NotificationsFragment tab = openTab(d, 2);
        assertTrue(ContentDetailTest.shows(tab.rvNotifications, "Your shift swap was approved"));
        // Delete-all is a toolbar action that first asks for confirmation in an alert, read back
        // as the latest dialog.
        Session.tap(tab.toolbar.findViewById(ViewIds.action_all_delete));
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        Session.tap(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        // Checks the backend itself: the "notification" path returns an empty JSON array once the
        // delete reaches it.
        assertTrue("the stand-in still holds the user's notifications",
                Session.await(() -> get("notification").getAsJsonArray().size() == 0));
        // The empty-state view must show and the list must hold no rows.
        assertTrue("no empty state", Session.await(() -> tab.rlEmptyState.isShown()));
        assertEquals(0, tab.rvNotifications.getChildCount());
    }

    @Test
    public void campaignActionsShowAndEachOpensItsTarget() throws Exception {
        // One notification carrying four actions, one of each type the list handles: web link,
        // video, app referral, and app menu with id 1.
        standIn.backend.notifyWithActions("ben@acme.test", "Spring campaign: four things to try",
                "[{\"type\":\"web-link\",\"web-link\":{\"link\":\"https://example.org/handbook\",\"title\":\"Read the handbook\",\"openInExternalBrowser\":false}},"
                        + "{\"type\":\"video\",\"video\":{\"videoUrl\":\"https://example.org/welcome.mp4\"}},"
                        + "{\"type\":\"app-referral\",\"app-referral\":{}},"
                        + "{\"type\":\"app-menu\",\"app-menu\":{\"id\":1}}]");
        DashboardActivity d = Session.start(standIn, "ben@acme.test");
        // Drains every activity the start launched, so each getNextStartedActivity below returns
        // only what an action tap started.
        while (shadowOf(d).getNextStartedActivity() != null) { } // what the start opened doesn't matter here
        NotificationsFragment tab = openTab(d, 1);
        // The row reacts to touches, not clicks, so it is tapped with tapRow.
        tapRow(tab.rvNotifications, 0);
        // Waits for the action list to be the current fragment with all four actions in its
        // adapter.
        assertTrue("no action list", Session.await(() -> d.getCurrentFragment() instanceof ActionListFragment
                && ((ActionListFragment) d.getCurrentFragment()).rvActions.getAdapter().getItemCount() == 4));
        ActionListFragment list = (ActionListFragment) d.getCurrentFragment();
        assertEquals("Spring campaign: four things to try", list.tvMessage.getText().toString());
        assertEquals("Read the handbook", title(list, 0));
        // Unlike the web link, the menu action's JSON carries no title, yet its cell shows one for
        // menu id 1.
        assertEquals("Open Stories", title(list, 3));
        // the web link opens in the in-app browser
        Session.tap(cell(list, 0));
        Intent web = shadowOf(d).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Uses startsWith, so any query the app appends to the link still passes.
        assertTrue(web.getStringExtra("URL").startsWith("https://example.org/handbook"));
        // the video plays
        Session.tap(cell(list, 1));
        Intent video = shadowOf(d).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        // the referral opens the refer-the-app screen
        Session.tap(cell(list, 2));
        Intent referral = shadowOf(d).getNextStartedActivity();
        // For the referral only the screen-type extra is checked, not the started class.
        assertEquals(AppContentActivity.ScreenType.REFER_APP, referral.getSerializableExtra("type_to_open_screen"));
        // the menu opens that menu's list on the dashboard
        Session.tap(cell(list, 3));
        // The menu action starts no activity; it swaps the dashboard's fragment instead.
        assertTrue("the Stories menu didn't open", Session.await(() -> d.getCurrentFragment() instanceof ContentListFragment));
    }

    /** A short scroll of the list begun on a row, which the list takes over, neither opens the row nor marks it read. */
    @Test
    public void shortScrollBegunOnARowOpensNothing() throws Exception {
        standIn.backend.notifyWithActions("ben@acme.test", "Spring campaign", "[{\"type\":\"app-referral\",\"app-referral\":{}}]");
        DashboardActivity d = Session.start(standIn, "ben@acme.test");
        NotificationsFragment tab = openTab(d, 1);
        // Same touch sequence as tapRow, but with a 40 px upward move between down and up, so the
        // list claims the gesture as a scroll.
        View row = tab.rvNotifications.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        tab.rvNotifications.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        tab.rvNotifications.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - 40, 0));
        tab.rvNotifications.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y - 40, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The interacted flag stays false and the tab stays current, so the row neither opened nor
        // was marked read.
        assertFalse("the scroll opened the notification", tab.notifications.get(0).isUserInteracted());
        assertSame(tab, d.getCurrentFragment());
    }

    /** The action's cell, scrolled to as a user scrolls the grid to it. */
    public static View cell(ActionListFragment list, int position) throws Exception {
        // scrollToPosition only requests a scroll; the view holder exists after the next layout,
        // so its lookup is awaited.
        list.rvActions.scrollToPosition(position);
        if (!Session.await(() -> list.rvActions.findViewHolderForAdapterPosition(position) != null)) throw new AssertionError("no cell " + position);
        // Returns the cell's rlActionGridView, the view taps go to, not the holder's root.
        return list.rvActions.findViewHolderForAdapterPosition(position).itemView.findViewById(ViewIds.rlActionGridView);
    }

    static String title(ActionListFragment list, int position) throws Exception {
        View cell = cell(list, position);
        assertNotNull(cell);
        // The title is the cell's second child, at index 1, which must be a TextView.
        return ((TextView) ((android.view.ViewGroup) cell).getChildAt(1)).getText().toString();
    }

    /**
     * Reads a path from the backend and turns checked exceptions into AssertionError, so it can be
     * called inside await lambdas.
     */
    com.google.gson.JsonElement get(String path) {
        try {
            return Session.get(standIn.backend, path);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
