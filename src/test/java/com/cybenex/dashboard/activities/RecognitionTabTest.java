/*
 * Exercises the dashboard's Recognition tab: the detail view with applause and comments, the
 * birthday card and wish sheet, refresh-then-scroll, and giver rows. Recognitions are created at
 * the backend with Session.send before the dashboard starts, so the tab's first load already holds
 * them. openRecognitionTab finds the tab's position, taps it and waits for a loaded list, and row
 * scrolls a caption's row into view. shown is re-evaluated inside each wait because fragments
 * change as the user navigates. likeCount and held poll the backend and turn failures into
 * sentinel values, so a wait keeps polling instead of throwing.
 */
package com.cybenex.dashboard.activities;

import static com.cybenex.dashboard.activities.ContentDetailTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.content.detail.CommentFragment;
import app.content.detail.RecognitionDetailFragment;
import app.dialogs.WishDialog;
import app.feed.BirthdayFragment;
import app.feed.RecognitionFragment;
import app.resources2.ViewIds;
import app.util.AppSettings;
import backend.StandInBackend;
import com.cybenex.app.activities.StandIn;
import com.cybenex.content.activities.CommentsAndLikesActivity;
import com.cybenex.dashboard.newmodels.apphubmodels.AppHub;
import com.cybenex.dashboard.newmodels.apppermissionmodels.AppPermissions;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Recognition tab: a recognition's detail (both colleagues, applause, comment); today's birthdays from the tab's card, to the wish sheet; whose giver a row names. */
@RunWith(RobolectricTestRunner.class)
public class RecognitionTabTest {
    /**
     * As a JUnit rule it wraps each test; the POSTs and polls below go to its backend.
     */
    @Rule public final StandIn standIn = new StandIn();

    /**
     * Returns the first fragment the manager holds that is of the type and visible, or null when
     * none is.
     */
    static Fragment shown(DashboardActivity d, Class<?> type) {
        for (Fragment f : d.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && f.isVisible()) return f;
        return null;
    }

    /** The recognition tab's place once the dashboard's tabs from the stand-in are built; -1 before. */
    static int recognitionTab(DashboardActivity d) {
        // Returns the first tab whose type is 3, but only once the bottom navigation has one child
        // per tab; until then it returns -1, so the index never refers to a view not yet built.
        for (int i = 0; i < d.tabs.size(); i++)
            if (d.tabs.get(i).getTabType() == 3 && d.bottomNavigation.getChildCount() == d.tabs.size()) return i;
        return -1;
    }

    /** The Recognition tab tapped, once its list has come. */
    static RecognitionFragment openRecognitionTab(DashboardActivity d) throws Exception {
        // The index is read once, with no wait, so the tabs must already be built; for -1,
        // getChildAt returns null.
        Session.tap(d.bottomNavigation.getChildAt(recognitionTab(d)));
        // Needs, in order, a visible RecognitionFragment, its isLoaded flag, and at least one
        // drawn row; shown is looked up again on each poll.
        assertTrue("no recognition list", Session.await(() -> shown(d, RecognitionFragment.class) != null && ((RecognitionFragment) shown(d, RecognitionFragment.class)).isLoaded()
                && ((RecognitionFragment) shown(d, RecognitionFragment.class)).recyclerView.getChildCount() > 0));
        return (RecognitionFragment) shown(d, RecognitionFragment.class);
    }

    /** The tab's row that shows the text, scrolled to. */
    static View row(RecognitionFragment tab, String text) throws Exception {
        // Searches the data list, not the drawn views, so rows off screen are found; null entries
        // are skipped.
        for (int i = 0; i < tab.contentList.size(); i++) {
            if (tab.contentList.get(i) == null || !text.equals(tab.contentList.get(i).getCaption())) continue;
            // A row off screen has no view holder until it is laid out, so the test scrolls to it
            // and waits for its holder.
            tab.recyclerView.scrollToPosition(i);
            // The lambda can only capture an effectively final variable, so the loop index is
            // copied.
            int at = i;
            assertTrue(Session.await(() -> tab.recyclerView.findViewHolderForAdapterPosition(at) != null));
            return tab.recyclerView.findViewHolderForAdapterPosition(at).itemView;
        }
        // Throwing rather than returning null makes a missing caption fail right here.
        throw new AssertionError("no row shows " + text);
    }

    /** A returning user's session: the tutorials seen, and the hub and permissions the dashboard stored last time (as its observers save them). */
    static void returningUser(StandInBackend backend, String email) throws Exception {
        // Signs the user in, marks each tutorial key as seen, then stores the hub and permissions
        // under the keys the dashboard reads.
        Session.signIn(backend, email);
        Application app = RuntimeEnvironment.getApplication();
        for (String seen : new String[]{"overlay_menu_featured", "overlay_menu_menus", "overlay_menu_quick_menus", "overlay_menu_sort", "overlay_profile", "overlay_submit_recognition"})
            AppSettings.saveBoolean(app, seen, true);
        // The hub is fetched with the tenant key and stored as an AppHub object.
        AppSettings.saveAppHub(app, new Gson().fromJson(Session.get(backend, "hub?domain=" + AppSettings.tenantKey), AppHub.class));
        // The permissions pass through AppPermissions and back to JSON, so the stored string has
        // that class's shape.
        AppSettings.saveString(app, "app_dynamic_options", new Gson().toJson(new Gson().fromJson(Session.get(backend, "user/apppermission"), AppPermissions.class)));
    }

    @Test
    public void detailShowsBothColleaguesTakesApplauseAndAComment() throws Exception {
        Session.signIn(standIn.backend, "ben@acme.test");
        // The id returned by the POST is kept for likeCount and held to poll.
        int id = Session.send(standIn.backend, "POST", "recognition",
                "{\"recognitionTypeId\":1,\"recognizedUserIds\":[3,4],\"caption\":\"Great launch, both of you\"}").getAsJsonObject().get("id").getAsInt();
        DashboardActivity d = Session.start(standIn, "ben@acme.test");
        RecognitionFragment tab = openRecognitionTab(d);
        // The title view inside the row is tapped, not the row itself.
        Session.tap(row(tab, "Great launch, both of you").findViewById(ViewIds.tvRecognitionTitle));
        assertTrue("no detail", Session.await(() -> shown(d, RecognitionDetailFragment.class) != null
                && shows(shown(d, RecognitionDetailFragment.class).getView(), "Dan D.")));
        RecognitionDetailFragment detail = (RecognitionDetailFragment) shown(d, RecognitionDetailFragment.class);
        assertTrue(shows(detail.recognizedUserView, "Cara C.") && shows(detail.recognizedUserView, "Dan D."));
        assertTrue(shows(detail.getView(), "Thank you") && shows(detail.getView(), "Ben Baker"));

        assertTrue(Session.await(() -> detail.viewModel.getContentUpdate().getValue() != null)); // the detail's own load is in (its older answer, landing after the tap, undid the applause)
        Session.tap(detail.likeLayout);
        assertTrue("no applause line", Session.await(() -> detail.likeSummaryText.isShown() && "You applauded this".equals(detail.likeSummaryText.getText().toString())));
        // The like is sent asynchronously, so the stored count is polled until it reaches 1.
        assertTrue(Session.await(() -> likeCount(id) == 1));

        Session.tap(detail.commentLayout);  // no comments yet: the row shows from the permission to view them
        // The started intent is built into a full activity with setup, so its pager and fragments
        // exist; item 0 is the comments page.
        CommentsAndLikesActivity page = Robolectric.buildActivity(CommentsAndLikesActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        CommentFragment comments = (CommentFragment) page.pagerAdapter.getItem(0);
        assertTrue(Session.await(() -> comments.etComment != null && comments.etComment.isShown()));
        comments.etComment.setText("Well deserved!");
        Session.tap(comments.ivSend);
        // held returns the raw JSON text, so contains matches the comment anywhere in it.
        assertTrue("comment not held", Session.await(() -> held(id).contains("Well deserved!")));
        assertTrue("comment not shown", Session.await(() -> shows(comments.getView(), "Well deserved!")));
    }

    /**
     * Any failure yields -1, which a wait reads as not reached yet rather than an error.
     */
    int likeCount(int id) {
        try {
            return Session.get(standIn.backend, "recognition/" + id).getAsJsonObject().get("likeCount").getAsInt();
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Any failure yields an empty string, which never contains the awaited comment, so the wait
     * keeps polling.
     */
    String held(int id) {
        try {
            return Session.get(standIn.backend, "content/action/" + id + "/comment").toString();
        } catch (Exception e) {
            return "";
        }
    }

    @Test
    public void birthdayCardOpensTodaysBirthdaysAndTheWishSheet() throws Exception {
        DashboardActivity d = Session.start(standIn, "ben@acme.test");
        RecognitionFragment tab = openRecognitionTab(d);
        // The first child is read with no scroll, so the birthday card must be the first row
        // drawn.
        View card = tab.recyclerView.getChildAt(0).findViewById(ViewIds.rlBirthday);  // today's birthdays lead the tab's list
        assertTrue(shows(card, "Dan D."));
        Session.tap(card);
        assertTrue("no birthday list", Session.await(() -> shown(d, BirthdayFragment.class) != null
                && ((BirthdayFragment) shown(d, BirthdayFragment.class)).rvBirthday.getChildCount() > 0));
        BirthdayFragment birthdays = (BirthdayFragment) shown(d, BirthdayFragment.class);
        assertTrue(shows(birthdays.rvBirthday, "Dan Diaz"));
        Session.tap(birthdays.rvBirthday.getChildAt(0).findViewById(ViewIds.rlMain));
        // The sheet is found by its class name used as the fragment tag.
        assertTrue("no wish sheet", Session.await(() -> d.getSupportFragmentManager().findFragmentByTag(WishDialog.class.getName()) != null));
        WishDialog sheet = (WishDialog) d.getSupportFragmentManager().findFragmentByTag(WishDialog.class.getName());
        assertTrue(Session.await(() -> sheet.sendButton != null && sheet.sendButton.isShown()));
        // The sheet is dismissed before the back arrow is tapped; then only the birthday fragment
        // is expected to leave.
        sheet.dismiss();
        Session.tap(birthdays.getView().findViewById(ViewIds.ivBack)); // the toolbar's back arrow
        assertTrue("back never left the birthdays", Session.await(() -> shown(d, BirthdayFragment.class) == null));
    }

    /** Pulled to refresh, then scrolled on before the first page is back: the list comes back (emptied unannounced, the scroll crashed). */
    @Test
    public void scrollAfterPullToRefreshKeepsTheList() throws Exception {
        DashboardActivity d = Session.start(standIn, "eve@acme.test");
        RecognitionFragment tab = openRecognitionTab(d);
        // The row count before the pull is the size the list must return to.
        int rows = tab.contentList.size();
        // The list must be longer than the screen, so the scroll below actually moves.
        assertTrue("nothing to scroll to", tab.recyclerView.canScrollVertically(1));
        UserProfileTest.drag(tab.swipeRefreshLayout, 0.1f, 0.9f); // the pull, from the list's top
        assertTrue("the pull not taken", tab.swipeRefreshLayout.isRefreshing());
        tab.onRefresh(); // what the layout calls once its spinner has settled, a few frames on (Robolectric draws none)
        // Scrolls one full view height while the refresh's reload is still under way.
        tab.recyclerView.scrollBy(0, tab.recyclerView.getHeight());
        // Passes only when the list is back to its earlier size and has drawn rows.
        assertTrue("list never came back", Session.await(() -> tab.contentList.size() == rows && tab.recyclerView.getChildCount() > 0));
    }

    /** A colleague's recognition names its giver; an admin's shows no giver row (a recycled row kept the last giver's name). */
    @Test
    public void onlyAColleaguesRecognitionNamesItsGiver() throws Exception {
        Session.signIn(standIn.backend, "admin@acme.test");
        // Posted as an admin before another user's dashboard starts, so that user's tab lists an
        // admin's recognition next to a colleague's.
        Session.send(standIn.backend, "POST", "recognition", "{\"recognitionTypeId\":3,\"recognizedUserIds\":[4],\"caption\":\"From the hub team\"}");
        DashboardActivity d = Session.start(standIn, "eve@acme.test");
        RecognitionFragment tab = openRecognitionTab(d);
        View colleagues = row(tab, "Thanks for covering my shift!");
        // isShown also needs every ancestor visible, so this checks the giver name as the user
        // would see it.
        assertTrue(colleagues.findViewById(ViewIds.tvName).isShown());
        assertEquals("Ben Baker", ((android.widget.TextView) colleagues.findViewById(ViewIds.tvName)).getText().toString());
        View admins = row(tab, "From the hub team");
        // The name, posted-by label and giver image must all be hidden, not only the name.
        assertFalse(admins.findViewById(ViewIds.tvName).isShown());
        assertFalse(admins.findViewById(ViewIds.tvPostedBy).isShown());
        assertFalse(admins.findViewById(ViewIds.ivImageUser).isShown());
    }
}
