/*
 * Drives story posting end to end under Robolectric against the StandIn rule's backend. Either
 * fromAddButton or the Stories list's menu item reaches an HEPostStory screen, and loaded holds it
 * back until its categories have arrived. post then sets title, category and body in that order
 * before tapPost, passing the same screen object along. The category picker's and the editor's
 * results are handed back with receiveResult, because Robolectric does not route a finished
 * activity's result to its caller. categoryHeld reads what the backend stored, apart from anything
 * the UI draws.
 */
package com.cybenex.dashboard.activities;

import static com.cybenex.dashboard.activities.ContentDetailTest.shows;
import static com.cybenex.dashboard.activities.ContentListTest.find;
import static com.cybenex.dashboard.activities.ContentListTest.follow;
import static com.cybenex.dashboard.activities.ContentListTest.openList;
import static com.cybenex.dashboard.activities.ContentListTest.started;
import static com.cybenex.dashboard.activities.ContentListTest.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.content.detail.ContentListFragment;
import app.feed.HomeFragment;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import com.cybenex.app.activities.StandIn;
import com.cybenex.content.activities.CategoryListActivity;
import com.cybenex.content.activities.HEPostStory;
import com.cybenex.content.activities.RichTextEditorActivity;
import com.google.gson.JsonElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Post a story: the home add button's Stories action and the open Stories list's post item start the post
 * screen; a title, a category picked in the category list and a body, then Post. The list shows each new story
 * (the one posted while it is open at its top, without a pull) and the stand-in holds them in their categories; a
 * story without title, category or body is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PostStoryTest {
    /**
     * As a JUnit rule it wraps each test; its backend is what Session.start signs into and what
     * categoryHeld reads.
     */
    @Rule public final StandIn standIn = new StandIn();

    /** The home add button tapped, then its action with that label: the post screen it starts, once it has the categories. */
    static HEPostStory fromAddButton(DashboardActivity d, String label) throws Exception {
        // The cast is unchecked, so the dashboard must be on its home fragment here; any other
        // current fragment throws ClassCastException.
        HomeFragment home = (HomeFragment) d.getCurrentFragment();
        // The button is awaited rather than tapped at once; the message names the wait if it never
        // shows.
        assertTrue("no add button", Session.await(() -> home.fbAdd.isShown()));
        Session.tap(home.fbAdd);
        // The label chooses among the action buttons the add button opened, so this tap must
        // follow the one above.
        tapText(home.llActionButtons, label);
        return loaded(follow(HEPostStory.class));
    }

    /**
     * Both routes to the post screen pass through here, so no caller touches the form before the
     * categories list is non-empty.
     */
    static HEPostStory loaded(HEPostStory screen) throws Exception {
        assertTrue(Session.await(() -> !screen.categories.isEmpty()));
        return screen;
    }

    /** The category row with that name tapped in the category list the category row opens, then its done button. */
    static void pickCategory(HEPostStory screen, String name) throws Exception {
        // The category row starts CategoryListActivity; follow builds that started activity so its
        // recycler can be searched.
        Session.tap(screen.categoryLayout);
        CategoryListActivity pick = follow(CategoryListActivity.class);
        // Rows load asynchronously, so the name is awaited before tapText; tapping at once could
        // find no row.
        assertTrue(Session.await(() -> find(pick.recyclerView, name) != null));
        tapText(pick.recyclerView, name);
        // The done view is only awaited after a row is tapped, hence a second wait before it is
        // pressed.
        assertTrue(Session.await(() -> pick.selectionView.isShown()));
        Session.tap(pick.selectionView);
        assertTrue(pick.isFinishing());
        // The picker's request intent, result code and data are delivered by hand; post's check of
        // categoryNameView depends on this result arriving.
        shadowOf(screen).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
    }

    /** A tap on the body opens the editor; what the user writes there comes back as its result. */
    static void writeBody(HEPostStory screen, String html) {
        // A down and an up at the same point share the base time t and are 50 ms apart (t, then t
        // + 50), which the web view receives as one tap.
        long t = SystemClock.uptimeMillis();
        screen.editorWebView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        screen.editorWebView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // started only returns the launched intent, so the test plays the editor's part: RESULT_OK
        // with the html under EXTRA_CONTENT.
        Intent editor = started(RichTextEditorActivity.class);
        shadowOf(screen).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra(RichTextEditorActivity.EXTRA_CONTENT, html));
    }

    static void tapPost(HEPostStory screen) {
        // Before every Post press the wall clock is set one second past uptime; an uptime of 10000
        // ms sets it to 11000 ms.
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
        // Post is the done item of the options menu; the refusal test shows the form is checked on
        // this press.
        shadowOf(screen).clickMenuItem(ViewIds.action_done);
    }

    /**
     * The order is title, category, body, then Post; success means the screen finishes and the
     * success string is the latest toast.
     */
    static void post(HEPostStory screen, String title, String category, String html) throws Exception {
        ((EditText) screen.findViewById(ViewIds.etTitle)).setText(title);
        pickCategory(screen, category);
        assertEquals(category, screen.categoryNameView.getText().toString());
        writeBody(screen, html);
        tapPost(screen);
        // Finishing is awaited rather than asserted because posting completes asynchronously.
        assertTrue(title + " never posted", Session.await(screen::isFinishing));
        assertEquals(screen.getString(StringResources.success_message_contentpost), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns the category of the first stored item whose title matches, or null when none does;
     * the refusal test reads null as nothing stored.
     */
    String categoryHeld(String title) throws Exception {
        for (JsonElement e : Session.get(standIn.backend, "content?type=4").getAsJsonArray())
            if (title.equals(e.getAsJsonObject().get("title").getAsString())) return e.getAsJsonObject().get("category").getAsString();
        return null;
    }

    @Test
    public void storiesPostedInChosenCategoriesShowInTheList() throws Exception {
        DashboardActivity d = Session.start(standIn, "admin@acme.test");
        post(fromAddButton(d, "Stories"), "Picnic on Friday", "People", "<p>Bring a friend.</p>");
        // This list fragment stays open while the second story is posted below, so its contents
        // can be watched.
        ContentListFragment stories = openList(d, "Stories");
        assertTrue(Session.await(() -> shows(stories.getView(), "Picnic on Friday")));
        assertTrue(shows(stories.getView(), "Bring a friend."));

        // The second story starts from the list's own post item, not from home, so that item must
        // be visible.
        assertTrue(stories.postStoryItem.isVisible());
        shadowOf(d).clickMenuItem(ViewIds.action_post_story);
        post(loaded(follow(HEPostStory.class)), "Quarterly results", "News", "<p>Sales are up.</p>");
        // Reads the fragment's contents rather than its views: the new story must become entry 0
        // with no refresh triggered by the test.
        assertTrue("the new story needs a pull", Session.await(() -> "Quarterly results".equals(stories.contents.get(0).getTitle())));
        RecyclerView rows = stories.getView().findViewById(ViewIds.recyclerView_content);
        rows.scrollToPosition(0);  // the user scrolls up to the new top row
        assertTrue(Session.await(() -> shows(rows, "Quarterly results")));

        // Checks the backend apart from the list: each story kept the category picked for it.
        assertEquals("People", categoryHeld("Picnic on Friday"));
        assertEquals("News", categoryHeld("Quarterly results"));
    }

    @Test
    public void storyWithoutTitleCategoryOrBodyIsRefused() throws Exception {
        DashboardActivity d = Session.start(standIn, "admin@acme.test");
        HEPostStory screen = fromAddButton(d, "Stories");
        // Each press leaves the form short of something, so the toast names the first missing
        // field: title, then category, then body, as they are filled in turn.
        tapPost(screen);
        assertEquals(screen.getString(StringResources.enter_title), ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(ViewIds.etTitle)).setText("Picnic on Friday");
        tapPost(screen);
        assertEquals(screen.getString(StringResources.alert_select_category), ShadowToast.getTextOfLatestToast());
        pickCategory(screen, "People");
        tapPost(screen);
        assertEquals(screen.getString(StringResources.enter_description), ShadowToast.getTextOfLatestToast());
        // After three refusals the screen must still be open and nothing stored under the title.
        assertTrue(!screen.isFinishing() && categoryHeld("Picnic on Friday") == null);
    }
}
