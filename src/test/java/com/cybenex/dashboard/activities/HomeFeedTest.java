package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import app.feed.HomeFragment;
import app.feed.SortDialog;
import com.cybenex.app.activities.StandIn;
import com.cybenex.dashboard.newmodels.UnifiedFeed;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 10, home feed: the dashboard's home tab lists the stand-in's unified feed; picking Trending reloads it in that order. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    @Rule public final StandIn standIn = new StandIn();

    /** The feed's content titles and other entries by type and id, in the order shown (header rows left out). */
    static List<String> shown(HomeFragment home) {
        List<String> out = new ArrayList<>();
        for (UnifiedFeed f : new ArrayList<>(home.feedItems)) {
            if (f.getContent() != null) out.add(f.getContent().getTitle());
            else if (f.getSocialFeed() != null) out.add("social " + f.getSocialFeed().getId());
            else if (f.getInteraction() != null) out.add("survey " + f.getInteraction().getId());
        }
        return out;
    }

    /** The same for the stand-in's answer to GET unifiedfeed with the sort. */
    List<String> standInFeed(int sort) {
        List<String> out = new ArrayList<>();
        JsonElement page;
        try { page = Session.get(standIn.backend, "unifiedfeed?sort=" + sort + "&offset=0"); } catch (Exception e) { throw new AssertionError(e); }
        for (JsonElement e : page.getAsJsonArray()) {
            if ("content".equals(e.getAsJsonObject().get("type").getAsString())) out.add(e.getAsJsonObject().getAsJsonObject("object").get("title").getAsString());
            else out.add(e.getAsJsonObject().get("type").getAsString() + " " + e.getAsJsonObject().getAsJsonObject("object").get("id").getAsInt());
        }
        return out;
    }

    @Test
    public void listsTheFeedAndSortsByTrending() throws Exception {
        DashboardActivity d = DashboardShellTest.openDashboard(standIn, "dan@acme.test");
        assertTrue(Session.await(() -> d.getCurrentFragment() instanceof HomeFragment));
        HomeFragment home = (HomeFragment) d.getCurrentFragment();
        assertTrue("feed never listed", Session.await(() -> home.feedItems != null && !shown(home).isEmpty()));
        assertEquals(standInFeed(1), shown(home));
        int post = 0;
        while (home.feedItems.get(post).getSocialFeed() == null) post++;
        home.rvUnifiedFeed.scrollToPosition(post); // the content cards above it fill the screen
        int shownAt = post;
        assertTrue(Session.await(() -> home.feedLayoutManager.findViewByPosition(shownAt) != null));
        assertTrue(ContentDetailTest.shows(home.rvUnifiedFeed, "Latte art practice today"));
        // the sort row opens the sort sheet; the user picks Trending
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
        home.rvUnifiedFeed.scrollToPosition(HomeFragment.sortHeaderPosition);
        assertTrue(Session.await(() -> home.feedLayoutManager.findViewByPosition(HomeFragment.sortHeaderPosition) != null));
        home.feedLayoutManager.findViewByPosition(HomeFragment.sortHeaderPosition).performClick();
        assertTrue("no sort sheet", Session.await(() -> d.getSupportFragmentManager().findFragmentByTag(SortDialog.class.getSimpleName()) != null));
        SortDialog sheet = (SortDialog) d.getSupportFragmentManager().findFragmentByTag(SortDialog.class.getSimpleName());
        assertTrue(Session.await(() -> sheet.rvSortOptions != null && sheet.rvSortOptions.getChildCount() == 3));
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
        sheet.rvSortOptions.getChildAt(2).performClick();
        assertEquals(3, home.selectedSort.getId()); // trending
        List<String> trending = standInFeed(3);
        assertNotEquals(standInFeed(1), trending); // the seed's likes and comments reorder it
        assertTrue("not resorted", Session.await(() -> trending.equals(shown(home))));
    }
}
