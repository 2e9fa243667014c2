package com.cybenex.dashboard.activities;

import static com.cybenex.dashboard.activities.ContentDetailTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.PointsDialog;
import app.dialogs.RecognitionDialog;
import app.feed.RecognitionFragment;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import com.cybenex.app.activities.StandIn;
import com.cybenex.content.activities.HEPostRecognition;
import com.cybenex.content.activities.RecognitionTypeActivity;
import com.cybenex.users.activities.UserListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Post a recognition: from the Recognition tab's submit row a type is picked, two colleagues found by search, points set, Post; the tab and the stand-in then hold it. */
@RunWith(RobolectricTestRunner.class)
public class PostRecognitionTest {
    @Rule public final StandIn standIn = new StandIn();

    /** The Recognition tab's submit row tapped: the post screen it starts, once its monthly limits have come. */
    static HEPostRecognition openPostScreen(DashboardActivity d, RecognitionFragment tab) throws Exception {
        Session.tap(tab.submitRecognitionLayout);
        HEPostRecognition post = Robolectric.buildActivity(HEPostRecognition.class, shadowOf(d).getNextStartedActivity()).setup().get();
        assertTrue("no recognition limits", Session.await(() -> post.config != null));
        return post;
    }

    /** Taps the type field and the named type's row in the list it starts: that list, once the type's sheet shows. */
    static ActivityController<RecognitionTypeActivity> openTypeSheet(HEPostRecognition post, String title) throws Exception {
        Session.tap(post.typeView);
        ActivityController<RecognitionTypeActivity> list = Robolectric.buildActivity(RecognitionTypeActivity.class, shadowOf(post).getNextStartedActivity()).setup();
        RecognitionTypeActivity types = list.get();
        assertTrue(Session.await(() -> types.listView.getChildCount() >= 3 && shows(types.listView, title)));
        int at = 0;
        while (!title.equals(types.templets.get(at).getTitle())) at++;
        Session.tap(types.listView.findViewHolderForAdapterPosition(at).itemView.findViewById(ViewIds.rlMain));
        assertTrue("no type sheet", Session.await(() -> sheet(types) != null));
        return list;
    }

    static RecognitionDialog sheet(RecognitionTypeActivity types) {
        return (RecognitionDialog) types.getSupportFragmentManager().findFragmentByTag(RecognitionDialog.class.getName());
    }

    /** Submit in the type's sheet; the pick goes back. */
    static void submitType(HEPostRecognition post, RecognitionTypeActivity types) {
        Session.tap(sheet(types).submitButton);
        assertTrue(types.isFinishing());
        shadowOf(post).receiveResult(types.getIntent(), Activity.RESULT_OK, shadowOf(types).getResultIntent());
    }

    /** Taps the type field, the named type's row in the list it starts and Submit in that type's sheet; the pick goes back. */
    static void pickType(HEPostRecognition post, String title) throws Exception {
        submitType(post, openTypeSheet(post, title).get());
    }

    /** Taps the colleagues field, searches each name in the people list it starts and taps the row found, then Done; the picks go back. */
    static void pickColleagues(HEPostRecognition post, String... names) throws Exception {
        Session.tap(post.usersView);
        Intent started = shadowOf(post).getNextStartedActivity();
        UserListActivity people = Robolectric.buildActivity(UserListActivity.class, started).setup().get();
        assertTrue(Session.await(() -> people.fragment != null && people.fragment.searchRecyclerView != null));
        MenuItem search = ((Toolbar) people.findViewById(ViewIds.app_bar)).getMenu().findItem(ViewIds.action_search);
        search.expandActionView();
        // the box opens empty, which is a change too: its search runs out before typing, as when a user
        // pauses, so one name starts one search (two answers may otherwise redraw the row after its tap)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (String name : names) {
            ((SearchView) search.getActionView()).setQuery(name, false);
            RecyclerView found = people.fragment.searchRecyclerView;
            assertTrue(name + " not found", Session.await(() -> found.getChildCount() == 1 && shows(found, name)));
            Session.tap(found.getChildAt(0).findViewById(ViewIds.rlMain));
            assertTrue(name + " not marked", Session.await(() -> found.getChildAt(0).findViewById(ViewIds.rlSelected).isShown()));
        }
        Session.tap(people.fragment.doneButton);
        assertTrue(people.isFinishing());
        shadowOf(post).receiveResult(started, Activity.RESULT_OK, shadowOf(people).getResultIntent());
    }

    static PointsDialog openPointsSheet(HEPostRecognition post) throws Exception {
        Session.tap(post.pointsView);
        assertTrue("no points sheet", Session.await(() -> post.getSupportFragmentManager().findFragmentByTag(PointsDialog.class.getName()) != null));
        return (PointsDialog) post.getSupportFragmentManager().findFragmentByTag(PointsDialog.class.getName());
    }

    @Test
    public void recognitionOfTwoColleaguesWithPointsShowsOnTheTab() throws Exception {
        DashboardActivity d = Session.start(standIn, "ben@acme.test");
        RecognitionFragment tab = RecognitionTabTest.openRecognitionTab(d);
        int balance = Session.get(standIn.backend, "recognition/user/config").getAsJsonObject().get("availablePoints").getAsInt();
        HEPostRecognition post = openPostScreen(d, tab);
        pickType(post, "Great teamwork");
        assertEquals("Great teamwork", post.typeView.getText().toString());
        pickColleagues(post, "Cara", "Dan");
        assertEquals("Cara Cole, Dan Diaz", post.usersView.getText().toString());

        PointsDialog sheet = openPointsSheet(post);  // the type's 25 points each, against the month's balance
        assertEquals(": " + balance, sheet.tvAvailable.getText().toString());
        assertEquals(": 50", sheet.tvDeduction.getText().toString());
        sheet.edtEnterPoints.setText("30");
        assertEquals("60", sheet.tvDeduction.getText().toString());
        Session.tap(sheet.btnDone);
        assertEquals(post.getString(StringResources.points) + ": 30", post.pointsView.getText().toString());
        post.etCaption.setText("Thanks for the launch");
        shadowOf(post).clickMenuItem(ViewIds.action_done);
        assertTrue("not posted", Session.await(post::isFinishing));

        assertTrue("not in the tab's list", Session.await(() -> tab.contentList.get(0) != null && "Thanks for the launch".equals(tab.contentList.get(0).getCaption())));
        tab.recyclerView.scrollToPosition(0);  // it goes in above the rows shown
        assertTrue("not on the tab", Session.await(() -> shows(tab.recyclerView, "Thanks for the launch")));
        for (int colleague : new int[]{3, 4}) {
            String held = Session.get(standIn.backend, "recognition/user/" + colleague).toString();
            assertTrue(held, held.contains("Thanks for the launch") && held.contains("\"points\":30") && held.contains("Great teamwork"));
        }
        int left = Session.get(standIn.backend, "recognition/user/config").getAsJsonObject().get("availablePoints").getAsInt();
        assertEquals(balance - 60, left);
    }

    /** The type's sheet open when the system rebuilds the list from its saved state (its process ended in the background): the sheet comes back with the type, and Submit picks it. */
    @Test
    public void typeSheetComesBackWithTheRestoredList() throws Exception {
        DashboardActivity d = Session.start(standIn, "ben@acme.test");
        HEPostRecognition post = openPostScreen(d, RecognitionTabTest.openRecognitionTab(d));
        ActivityController<RecognitionTypeActivity> list = openTypeSheet(post, "Great teamwork");
        Bundle saved = new Bundle();
        list.pause().saveInstanceState(saved).stop();
        RecognitionTypeActivity types = Robolectric.buildActivity(RecognitionTypeActivity.class, list.getIntent()).setup(saved).get();
        assertTrue("no sheet after the restore", Session.await(() -> sheet(types) != null && sheet(types).getView() != null && shows(sheet(types).getView(), "Great teamwork")));
        submitType(post, types);
        assertEquals("Great teamwork", post.typeView.getText().toString());
    }

    /** Refused before any request: no type, then no colleague; points beyond the month's balance hide the sheet's Done. */
    @Test
    public void incompleteRecognitionAndPointsBeyondTheBalanceAreRefused() throws Exception {
        DashboardActivity d = Session.start(standIn, "ben@acme.test");
        HEPostRecognition post = openPostScreen(d, RecognitionTabTest.openRecognitionTab(d));
        shadowOf(post).clickMenuItem(ViewIds.action_done);
        assertEquals(post.getString(StringResources.select_recognition), ShadowToast.getTextOfLatestToast());
        pickType(post, "Great teamwork");
        shadowOf(post).clickMenuItem(ViewIds.action_done);
        assertEquals(post.getString(StringResources.pick_user), ShadowToast.getTextOfLatestToast());
        assertFalse(post.isFinishing());

        pickColleagues(post, "Cara", "Dan");
        assertEquals(2, post.targets.size());
        int balance = post.availablePoints;
        PointsDialog sheet = openPointsSheet(post);
        sheet.edtEnterPoints.setText(String.valueOf(balance / 2 + 1));  // two colleagues: more than the balance in all
        assertEquals(View.VISIBLE, sheet.mTxtErrorMessage.getVisibility());
        assertEquals(View.GONE, sheet.btnDone.getVisibility());
        sheet.edtEnterPoints.setText(String.valueOf(balance / 2));
        assertTrue(sheet.btnDone.isShown());
        assertEquals(1, Session.get(standIn.backend, "recognition").getAsJsonArray().size());
    }

    /** The prefilled points selected and a new amount typed over them: the sheet takes the new amount. */
    @Test
    public void pointsTypedOverTheSelectedAmountAreTaken() throws Exception {
        DashboardActivity d = Session.start(standIn, "ben@acme.test");
        HEPostRecognition post = openPostScreen(d, RecognitionTabTest.openRecognitionTab(d));
        pickType(post, "Great teamwork");
        pickColleagues(post, "Cara");
        PointsDialog sheet = openPointsSheet(post);
        assertEquals("25", sheet.edtEnterPoints.getText().toString());
        sheet.edtEnterPoints.selectAll();
        sheet.edtEnterPoints.onCreateInputConnection(new EditorInfo()).commitText("30", 1);
        assertEquals("30", sheet.edtEnterPoints.getText().toString());
        Session.tap(sheet.btnDone);
        assertEquals(post.getString(StringResources.points) + ": 30", post.pointsView.getText().toString());
    }

    /** A type searched in the type list, then the search cleared: at the top of all types again, the pull refreshes them. */
    @Test
    public void typeListPullsToRefreshAfterASearch() throws Exception {
        DashboardActivity d = Session.start(standIn, "ben@acme.test");
        HEPostRecognition post = openPostScreen(d, RecognitionTabTest.openRecognitionTab(d));
        Session.tap(post.typeView);
        RecognitionTypeActivity types = Robolectric.buildActivity(RecognitionTypeActivity.class, shadowOf(post).getNextStartedActivity()).setup().get();
        assertTrue(Session.await(() -> types.listView.getChildCount() >= 3));
        MenuItem item = ((Toolbar) types.findViewById(ViewIds.app_bar)).getMenu().findItem(ViewIds.action_search);
        item.expandActionView();
        SearchView search = (SearchView) item.getActionView();
        search.setQuery("team", false);
        assertTrue("no search results", Session.await(() -> types.emptyView.isShown() && shows(types.emptyView, "Great teamwork")));
        search.setQuery("", false);
        assertTrue(Session.await(() -> types.listView.isShown() && types.listView.getChildCount() >= 3));
        UserProfileTest.drag(types.refreshLayout, 0.1f, 0.9f); // the pull, from the list's top
        assertTrue("the pull not taken", types.refreshLayout.isRefreshing());
        types.fetchData(); // what the layout calls once its spinner has settled (Robolectric draws none)
        assertTrue("the refresh never ended", Session.await(() -> !types.refreshLayout.isRefreshing() && types.listView.getChildCount() >= 3));
    }
}
