/*
 * Checks profile screens reached from the leaderboard's podium against the StandIn rule's backend:
 * a colleague's details and flagging, paging through another user's posts, and deleting one's own
 * post. podium() opens the "Top colleagues" board and returns its top-three view. Each rank slot
 * there opens a ProfileFragment, whose llPosts in turn opens a YourPostsFragment; the tests read
 * that fragment's list and RecyclerView through its static getters. sendFlag drives the flag sheet
 * from the profile toolbar. drag sends a synthetic vertical swipe and then runs the main looper's
 * pending work.
 */
package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.dialogs.FlagDialog;
import app.feed.ProfileFragment;
import app.leaderboard.LeaderBoardFragment;
import app.leaderboard.YourPostsFragment;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import com.cybenex.app.activities.StandIn;
import com.cybenex.dashboard.newmodels.UnifiedFeed;
import com.cybenex.socialfeed.view.SocialFeedView;
import com.cybenex.users.views.CustomViewLeaderboardTopThree;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * User profile: a colleague tapped on the leaderboard's podium opens their profile with the name, title,
 * bio, phone, department and location that the stand-in holds; flagging them reaches the stand-in, and only once;
 * a post deleted from Your Posts takes only its own row away.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {
    @Rule public final StandIn standIn = new StandIn();

    @Test
    public void colleagueProfileShowsAndFlagReachesStandIn() throws Exception {
        DashboardActivity d = Session.start(standIn, "dan@acme.test");
        CustomViewLeaderboardTopThree podium = podium(d);
        // The podium's third slot must show Cara Cole; the flag checks below read the backend's
        // user/3 record.
        assertEquals("Cara Cole", LeaderBoardTest.shown(podium.tvThirdRankUser));
        Session.tap(podium.rlThirdRank);
        // Waiting for userData as well as the fragment matters, since the name and detail fields
        // are read right after.
        assertTrue("profile never shown", Session.await(() -> LocationsTest.shown(d, ProfileFragment.class) != null
                && LocationsTest.shown(d, ProfileFragment.class).userData != null));
        ProfileFragment profile = LocationsTest.shown(d, ProfileFragment.class);
        assertEquals("Cara Cole", LeaderBoardTest.shown(profile.tvProfileName));
        assertEquals("Barista", LeaderBoardTest.shown(profile.tvProfileDesignation));
        // the attribute rows, each label with its value
        for (String[] row : new String[][] {{"About me", "Latte art."}, {"Phone", "+1 555 0103"}, {"Department", "Main Street store"}, {"Location", "Main Street"}}) {
            // Each label is found by its text, and its value must appear within the label's
            // parent, which is the same row.
            android.view.View label = LeaderBoardTest.find(profile.rvUserDetails, row[0]);
            assertTrue(row[0] + " not on screen", label != null);
            assertTrue(row[0] + " without " + row[1], ContentDetailTest.shows((android.view.View) label.getParent(), row[1]));
        }

        // The user starts unflagged, so a true reading later can only come from this flag.
        assertFalse(Session.get(standIn.backend, "user/3").getAsJsonObject().get("flagged").getAsBoolean());
        sendFlag(d, profile);
        assertTrue("flag never stored", Session.await(() -> {
            // Here a failed read counts as "not yet", so polling goes on instead of failing.
            try { return Session.get(standIn.backend, "user/3").getAsJsonObject().get("flagged").getAsBoolean(); } catch (Exception e) { return false; }
        }));
        // a flagged user can't be flagged twice: a toast says so and no sheet opens
        assertTrue(Session.await(() -> d.getSupportFragmentManager().findFragmentByTag(FlagDialog.class.getName()) == null && profile.userData.isFlagged()));
        // The second attempt goes through the same toolbar item that sendFlag uses.
        profile.toolbar.getMenu().performIdentifierAction(ViewIds.action_flag_profile, 0);
        assertEquals(d.getString(StringResources.user_already_flagged), ShadowToast.getTextOfLatestToast());
        Session.await(() -> true); // a sheet would have been added by now
        assertEquals(null, d.getSupportFragmentManager().findFragmentByTag(FlagDialog.class.getName()));
    }

    /** The profile toolbar's flag item opens the report sheet; the user writes why and sends it. */
    public static void sendFlag(androidx.fragment.app.FragmentActivity host, ProfileFragment profile) throws Exception {
        assertTrue(profile.toolbar.getMenu().findItem(ViewIds.action_flag_profile).isVisible());
        profile.toolbar.getMenu().performIdentifierAction(ViewIds.action_flag_profile, 0);
        assertTrue("no flag sheet", Session.await(() -> host.getSupportFragmentManager().findFragmentByTag(FlagDialog.class.getName()) != null));
        FlagDialog sheet = (FlagDialog) host.getSupportFragmentManager().findFragmentByTag(FlagDialog.class.getName());
        assertTrue(Session.await(() -> sheet.commentInput != null));
        sheet.commentInput.setText("Posts other people's photos");
        // The clock is moved a second past uptime before the click, as drag also does before its
        // gesture.
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
        sheet.sendButton.performClick();
    }

    /** The top colleagues' podium, opened from the home menu's Leaderboard. */
    static CustomViewLeaderboardTopThree podium(DashboardActivity d) throws Exception {
        LeaderBoardFragment board = LeaderBoardTest.openBoard(d, "Top colleagues");
        // The board must hold exactly three users, which fills all three podium slots.
        assertTrue("board never shown", Session.await(() -> board.userItems.size() == 3));
        // The podium is the board list's first row.
        return board.recyclerView.getChildAt(0).findViewById(ViewIds.cvTopThree);
    }

    @Test
    public void colleaguePostsListTheirNextPage() throws Exception {
        Session.signIn(standIn.backend, "admin@acme.test");
        // Twelve posts by the admin ensure that, seen by another user, the posts span more than
        // the first page of ten.
        for (int i = 1; i <= 12; i++) Session.send(standIn.backend, "POST", "content", "{\"title\":\"Store news " + i + "\"}");
        Session.signIn(standIn.backend, "dan@acme.test"); // Ada's posts as Dan sees them
        // The total is the sum of the offset 0 and offset 1 responses as returned to dan; the list
        // must end with this many posts.
        int posts = Session.get(standIn.backend, "content/post/user/1?sort=1&offset=0").getAsJsonArray().size()
                + Session.get(standIn.backend, "content/post/user/1?sort=1&offset=1").getAsJsonArray().size();
        assertTrue("not two pages: " + posts, posts > 10);
        DashboardActivity d = Session.start(standIn, "dan@acme.test");
        CustomViewLeaderboardTopThree podium = podium(d);
        assertEquals("Ada Admin", LeaderBoardTest.shown(podium.tvSecondRankUser));
        Session.tap(podium.rlSecondRank);
        assertTrue("profile never shown", Session.await(() -> LocationsTest.shown(d, ProfileFragment.class) != null
                && LocationsTest.shown(d, ProfileFragment.class).userData != null && LocationsTest.shown(d, ProfileFragment.class).llPosts.isShown()));
        Session.tap(LocationsTest.shown(d, ProfileFragment.class).llPosts);
        assertTrue("posts never shown", Session.await(() -> LocationsTest.shown(d, YourPostsFragment.class) != null
                && shownPosts(LocationsTest.shown(d, YourPostsFragment.class)) == 10));
        YourPostsFragment list = LocationsTest.shown(d, YourPostsFragment.class);
        // Scrolling near the end first and then dragging from 90% to 10% of the height moves the
        // content up, so the next page is fetched.
        YourPostsFragment.getRecyclerView(list).scrollToPosition(7);
        drag(YourPostsFragment.getRecyclerView(list), 0.9f, 0.1f); // the user's swipe to the list's end
        assertTrue("next page never listed: " + shownPosts(list) + " of " + posts + ", page " + YourPostsFragment.getPage(list),
                Session.await(() -> shownPosts(list) == posts));
    }

    /** Cara deletes the newer of her two posts from Your Posts (her own profile, from her podium place): the stand-in drops it and her other post stays listed. */
    @Test
    public void ownPostDeletedFromYourPostsLeavesTheOther() throws Exception {
        Session.signIn(standIn.backend, "cara@acme.test");
        // The new post is newer than the existing one, so it is the first row and gets deleted.
        Session.send(standIn.backend, "POST", "social/posts", "{\"postText\":\"Cold brew tasting\"}");
        DashboardActivity d = Session.start(standIn, "cara@acme.test");
        Session.tap(podium(d).rlThirdRank);
        assertTrue("profile never shown", Session.await(() -> LocationsTest.shown(d, ProfileFragment.class) != null
                && LocationsTest.shown(d, ProfileFragment.class).userData != null && LocationsTest.shown(d, ProfileFragment.class).llPosts.isShown()));
        Session.tap(LocationsTest.shown(d, ProfileFragment.class).llPosts);
        assertTrue("posts never shown", Session.await(() -> LocationsTest.shown(d, YourPostsFragment.class) != null
                && shownPosts(LocationsTest.shown(d, YourPostsFragment.class)) >= 2));
        YourPostsFragment list = LocationsTest.shown(d, YourPostsFragment.class);
        assertTrue(Session.await(() -> YourPostsFragment.getRecyclerView(list).getChildCount() > 0));
        SocialFeedView row = YourPostsFragment.getRecyclerView(list).getChildAt(0).findViewById(ViewIds.view_socialfeed);
        assertEquals("Cold brew tasting", String.valueOf(row.feedData.getPostText()));
        // A copy of the items without the first one is the list expected once the delete is done.
        List<UnifiedFeed> rest = new ArrayList<>(YourPostsFragment.getFeedItems(list));
        rest.remove(0);
        HomeFeedTest.deleteFromRowMenu(d, row);
        // The wait ends once the list has shrunk to the expected size or less; the equality checks
        // follow.
        assertTrue("post never left the list", Session.await(() -> YourPostsFragment.getFeedItems(list).size() <= rest.size()));
        assertEquals(1, Session.get(standIn.backend, "social/posts").getAsJsonArray().size()); // the seed's post
        // Checking again after another await shows that a later update does not change the list
        // back.
        assertEquals(rest, YourPostsFragment.getFeedItems(list));
        Session.await(() -> true); // the delete's broadcast has come back by now
        assertEquals(rest, YourPostsFragment.getFeedItems(list));
        int seed = -1;
        // Finds post 201's position among the remaining items; if it is absent, seed stays -1,
        // findViewByPosition returns null and the assertion fails.
        for (int i = 0; i < rest.size(); i++) if (rest.get(i).getSocialFeedData() != null && rest.get(i).getSocialFeedData().getId() == 201) seed = i;
        View shown = YourPostsFragment.getRecyclerView(list).getLayoutManager().findViewByPosition(seed);
        assertTrue("the other post's row isn't shown", shown != null && String.valueOf(((SocialFeedView) shown.findViewById(ViewIds.view_socialfeed)).feedData.getPostText()).startsWith("Latte art practice today"));
    }

    static int shownPosts(YourPostsFragment list) {
        int n = 0;
        // Null entries are skipped, so only real posts are counted.
        for (Object post : YourPostsFragment.getFeedItems(list)) if (post != null) n++;
        return n;
    }

    /** A finger's drag across the view, from and to fractions of its height. */
    static void drag(View v, float fromFraction, float toFraction) {
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
        long t = SystemClock.uptimeMillis();
        // Example: height 1000 with fractions 0.9 to 0.1 gives from=900 and step=-80, so the ten
        // moves reach 820, 740, ... 100.
        float x = v.getWidth() / 2f, from = v.getHeight() * fromFraction, step = v.getHeight() * (toFraction - fromFraction) / 10;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        // The moves are 20 ms apart and the up event comes at 400 ms, ending where the last move
        // did.
        for (int i = 1; i <= 10; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, from + i * step, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, from + 10 * step, 0));
        // The touch events only queue work; idling the main looper runs the scroll handling and
        // any load it triggers before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
