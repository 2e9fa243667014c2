package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import app.content.detail.ContentDetailFragment;
import app.feed.ProfileFragment;
import app.feed.SearchFragment;
import app.feed.SocialFeedDetailsFragment;
import app.resources2.StringResources;
import com.cybenex.app.activities.StandIn;
import com.cybenex.base.model.UserData;
import com.cybenex.dashboard.newmodels.UnifiedFeed;
import com.cybenex.socialfeed.view.SocialFeedSearchView;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search: the dashboard's search tab finds the stand-in's content by a typed word, and on the people tab its users. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule public final StandIn standIn = new StandIn();

    static SearchFragment openSearchTab(StandIn standIn) throws Exception {
        DashboardActivity d = DashboardShellTest.openDashboard(standIn, "dan@acme.test");
        // Tapping getItemView(1) before all five items exist would not reach the search tab, so
        // the test waits for them first.
        assertTrue("tabs never built", Session.await(() -> d.bottomNavigation.getItemsCount() == 5));
        Session.tap(d.bottomNavigation.getItemView(1));
        assertTrue(Session.await(() -> d.getCurrentFragment() instanceof SearchFragment));
        return (SearchFragment) d.getCurrentFragment();
    }

    @Test
    public void typedWordFindsContentThenPeople() throws Exception {
        SearchFragment search = openSearchTab(standIn);
        search.searchView.setQuery("store", false); // typed; the fragment searches after a pause
        // Waiting only for a non-empty list lets the next line check for exactly one title instead
        // of accepting a partial answer.
        assertTrue("no results", Session.await(() -> titles(search).size() > 0));
        assertEquals(List.of("New store opens on Main Street"), titles(search));
        assertTrue(ContentDetailTest.shows(search.allResultsFragment.resultsRecyclerView, "New store opens on Main Street"));
        // the people tab searches the word among the users
        search.viewPager.setCurrentItem(1);
        // The query is set again after the page change so the people page runs its own search for
        // the word.
        search.searchView.setQuery("cara", false);
        assertTrue("no people", Session.await(() -> names(search).contains("Cara Cole")));
        assertEquals(1, names(search).size());
        assertTrue(ContentDetailTest.shows(search.usersFragment.searchRecyclerView, "Cara Cole"));
        // back on the content tab, a result's row opens the item
        search.viewPager.setCurrentItem(0);
        // Setting "store" again makes the content page load its rows before one of them is tapped.
        search.searchView.setQuery("store", false);
        assertTrue(Session.await(() -> Taps.showing(search.allResultsFragment.resultsRecyclerView, "New store opens on Main Street") != null));
        Taps.tap(search.allResultsFragment.resultsRecyclerView, "New store opens on Main Street");
        // The detail screen replaces the activity's current fragment, so the check is on
        // getCurrentFragment rather than on the search tab.
        assertTrue("result never opened", Session.await(() -> ((DashboardActivity) search.getActivity()).getCurrentFragment() instanceof ContentDetailFragment));
    }

    @Test
    public void oneLetterAsksForMoreOnBothTabs() throws Exception {
        SearchFragment search = openSearchTab(standIn);
        String askContent = search.getString(StringResources.error_empty_search_content);
        // The content prompt is expected from the start, before anything has been typed.
        assertTrue(Session.await(() -> ContentDetailTest.shows(search.allResultsFragment.view, askContent))); // before any word
        search.searchView.setQuery("store", false);
        assertTrue(Session.await(() -> titles(search).size() == 1));
        search.searchView.setQuery("s", false);
        // After "store" gave one result, a single letter must empty the list and bring the prompt
        // back, not keep the old row.
        assertTrue("no prompt", Session.await(() -> titles(search).isEmpty() && ContentDetailTest.shows(search.allResultsFragment.view, askContent)));
        search.viewPager.setCurrentItem(1);
        search.searchView.setQuery("cara", false);
        assertTrue(Session.await(() -> names(search).size() == 1));
        search.searchView.setQuery("c", false);
        String askPeople = search.getString(StringResources.error_user_search_new);
        assertTrue("no prompt", Session.await(() -> names(search).isEmpty() && ContentDetailTest.shows(search.usersFragment.view, askPeople)));
    }

    /** A query with no hits after one with hits: the empty state, and none of the earlier rows; on the Users tab too. */
    @Test
    public void noHitQueryShowsTheEmptyStateNotOldRows() throws Exception {
        SearchFragment search = openSearchTab(standIn);
        search.searchView.setQuery("town hall", false);
        assertTrue("no results", Session.await(() -> titles(search).contains("Spring town hall")));
        assertTrue(Session.await(() -> ContentDetailTest.shows(search.allResultsFragment.resultsRecyclerView, "Spring town hall")));
        // The backend is asked first, so the empty state checked below follows from a real empty
        // answer and not from a slow one.
        assertEquals(0, Session.send(standIn.backend, "POST", "unifiedfeed/search", "{\"search\":\"zebra crossing\",\"offset\":0}").getAsJsonArray().size());
        search.searchView.setQuery("zebra crossing", false);
        String empty = search.getString(StringResources.content_list_empty_message);
        assertTrue("no empty state", Session.await(() -> ContentDetailTest.shows(search.allResultsFragment.view, empty)));
        assertTrue(titles(search).isEmpty());
        // The empty state alone is not enough: the earlier "Spring town hall" row must be gone as
        // well.
        assertTrue(!ContentDetailTest.shows(search.allResultsFragment.view, "Spring town hall"));
        // Unlike the other tests, this one switches pages by tapping the tab strip. The tab
        // layout's first child is the strip, and that strip's child 1 is the Users tab.
        Session.tap(((ViewGroup) search.tabLayout.getChildAt(0)).getChildAt(1)); // the Users tab
        search.searchView.setQuery("eve", false);
        assertTrue("no people", Session.await(() -> ContentDetailTest.shows(search.usersFragment.searchRecyclerView, "Eve Evans")));
        // The same direct check, this time on the users endpoint, confirms that "zz" matches no
        // one.
        assertEquals(0, Session.get(standIn.backend, "user?search=zz&offset=0").getAsJsonArray().size());
        search.searchView.setQuery("zz", false);
        String noUser = search.getString(StringResources.no_user_matched);
        assertTrue("no empty state", Session.await(() -> ContentDetailTest.shows(search.usersFragment.view, noUser)));
        assertTrue(names(search).isEmpty());
        assertTrue(!ContentDetailTest.shows(search.usersFragment.view, "Eve Evans"));
        // A hit that follows the empty state must replace it with exactly one name.
        search.searchView.setQuery("baker", false);
        assertTrue("no people", Session.await(() -> ContentDetailTest.shows(search.usersFragment.searchRecyclerView, "Ben Baker")));
        assertEquals(List.of("Ben Baker"), names(search));
    }

    /** A social post among the results: the row opens the post, its author's name the author's profile. */
    @Test
    public void socialResultOpensThePostAndItsAuthor() throws Exception {
        SearchFragment search = openSearchTab(standIn);
        DashboardActivity d = (DashboardActivity) search.getActivity();
        search.searchView.setQuery("latte", false); // Cara's post
        assertTrue("no social result", Session.await(() -> Taps.showing(search.allResultsFragment.resultsRecyclerView, "Cara Cole") != null));
        View row = Taps.showing(search.allResultsFragment.resultsRecyclerView, "Cara Cole");
        while (!(row instanceof SocialFeedSearchView)) row = (View) row.getParent();
        Session.tap(row);
        assertTrue("post never opened", Session.await(() -> d.getCurrentFragment() instanceof SocialFeedDetailsFragment));
        // Going back must return to this same fragment with its results still showing, so the
        // author's name can be tapped next.
        d.onBackPressed();
        assertTrue(Session.await(() -> d.getCurrentFragment() == search && Taps.showing(search.allResultsFragment.resultsRecyclerView, "Cara Cole") != null));
        Session.tap(Taps.showing(search.allResultsFragment.resultsRecyclerView, "Cara Cole"));
        // The profile name is filled in from userData, so the test waits for userData to be set
        // before reading the name.
        assertTrue("profile never opened", Session.await(() -> d.getCurrentFragment() instanceof ProfileFragment && ((ProfileFragment) d.getCurrentFragment()).userData != null));
        assertEquals("Cara Cole", LeaderBoardTest.shown(((ProfileFragment) d.getCurrentFragment()).tvProfileName));
    }

    /**
     * Takes a snapshot copy of the feed items, since the fragment may replace them while polling
     * goes on. Items whose getContent() is null are skipped, and a null list gives an empty
     * result.
     */
    static List<String> titles(SearchFragment s) {
        List<String> out = new ArrayList<>();
        if (s.allResultsFragment.feedItems != null) for (UnifiedFeed f : new ArrayList<>(s.allResultsFragment.feedItems)) if (f.getContent() != null) out.add(f.getContent().getTitle());
        return out;
    }

    /**
     * Lists each found user as "first last" from a snapshot copy. A null list gives an empty
     * result.
     */
    static List<String> names(SearchFragment s) {
        List<String> out = new ArrayList<>();
        if (s.usersFragment.searchUserList != null) for (UserData u : new ArrayList<>(s.usersFragment.searchUserList)) out.add(u.getFirstName() + " " + u.getLastName());
        return out;
    }
}
