package com.cybenex.dashboard.activities;

import static com.cybenex.dashboard.activities.ContentDetailTest.shows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.content.detail.ContentListFragment;
import app.feed.HomeFragment;
import app.resources2.ViewIds;
import com.cybenex.app.activities.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Content lists: from the home screen's quick menu a user opens the Stories list, whose rows show the body as text, and the Events list, whose calendar prompt asks for the calendar on Yes only. */
@RunWith(RobolectricTestRunner.class)
public class ContentListTest {
    @Rule public final StandIn standIn = new StandIn();

    /** The shown text view under v that holds the text, or null. */
    static TextView find(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** A user's tap on a shown text: on the view that takes its clicks (the text or the row around it). */
    static void tapText(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no shown text \"" + text + "\"");
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        Session.tap(v);
    }

    /** The intent of the activity of that class that the app started next, once started; others started meanwhile (the wish screen) are passed over. */
    static Intent started(Class<? extends Activity> cls) {
        Intent[] next = new Intent[1];
        try {
            Session.await(() -> {
                for (Intent i; next[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                    if (cls.getName().equals(i.getComponent().getClassName())) next[0] = i;
                }
                return next[0] != null;
            });
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (next[0] == null) throw new AssertionError(cls.getSimpleName() + " was never started");
        return next[0];
    }

    /** That activity, started as the system starts it. */
    static <T extends Activity> T follow(Class<T> cls) {
        return Robolectric.buildActivity(cls, started(cls)).setup().get();
    }

    /** The home screen's quick menu item tapped: the list it opens over the home screen, once it holds rows. */
    static ContentListFragment openList(DashboardActivity d, String label) throws Exception {
        HomeFragment home = (HomeFragment) d.getCurrentFragment();
        assertTrue("no menu " + label, Session.await(() -> find(home.rvHorizontalMenu, label) != null));
        tapText(home.rvHorizontalMenu, label);
        assertTrue(label + " list never shown", Session.await(() -> d.getCurrentFragment() instanceof ContentListFragment
                && !((ContentListFragment) d.getCurrentFragment()).contents.isEmpty()));
        return (ContentListFragment) d.getCurrentFragment();
    }

    @Test
    public void storiesAndEventsFromTheHomeMenu() throws Exception {
        DashboardActivity d = Session.start(standIn, "dan@acme.test");
        View stories = openList(d, "Stories").getView();
        assertTrue(Session.await(() -> shows(stories, "New store opens on Main Street")));
        assertTrue(shows(stories, "Our flagship store opens on Monday"));
        assertFalse("a row shows raw HTML", shows(stories, "<p>"));
        d.onBackPressed();
        View events = openList(d, "Events").getView();
        assertTrue(Session.await(() -> shows(events, "Spring town hall")));
        assertFalse(shows(events, "New store opens on Main Street"));
        ContentDetailTest.answerCalendarPrompt(d, events.findViewById(ViewIds.ivCalender));  // the event row's calendar icon
    }

    /** The only story taken down, then the Stories list pulled to refresh: the refresh ends with no rows (its spinner kept turning). */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen: the story's row fits under the featured pager, so the pull is on
    public void refreshWithNoStoryLeftEnds() throws Exception {
        DashboardActivity d = Session.start(standIn, "dan@acme.test");
        ContentListFragment stories = openList(d, "Stories");
        standIn.stored("contents", 101).addProperty("status", 0); // taken down
        UserProfileTest.drag(stories.swipeLayout, 0.1f, 0.9f); // the pull, from the list's top
        assertTrue("the pull not taken", stories.swipeLayout.isRefreshing());
        stories.onRefresh(); // what the layout calls once its spinner has settled
        assertTrue("the refresh never ended", Session.await(() -> !stories.swipeLayout.isRefreshing()));
        assertTrue(stories.contents.isEmpty());
    }

    /** A second story featured: the Stories list's pager, whose stories come after it was first laid out, has room for both dots. */
    @Test
    public void storiesPagerShowsADotForEachStory() throws Exception {
        Session.signIn(standIn.backend, "admin@acme.test");
        int posted = Session.send(standIn.backend, "POST", "content", "{\"title\":\"Picnic on Friday\",\"categoryId\":1}").getAsJsonObject().get("id").getAsInt();
        standIn.stored("contents", posted).addProperty("featured", true);
        ContentListFragment stories = openList(Session.start(standIn, "dan@acme.test"), "Stories");
        assertTrue(Session.await(() -> stories.mCustomViewPagerLayout.getUnifiedViewPager().getAdapter().getItemCount() == 2));
        View dots = stories.getView().findViewById(ViewIds.worm_dots_indicator);
        int fits = (int) ((2 * 8 + 8) * dots.getResources().getDisplayMetrics().density); // two dots of 8dp, 8dp apart
        assertTrue("dots row " + dots.getWidth() + "px wide", Session.await(() -> dots.isShown() && dots.getWidth() >= fits));
    }
}
