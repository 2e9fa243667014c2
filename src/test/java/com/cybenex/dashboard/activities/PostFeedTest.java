/*
 * Exercises the social post editor from two entry points: a channel feed, reached by tapping a
 * post row's channel, and the all-channels feed behind the Social quick menu on home. openEditor
 * taps a feed's post icon, reads the intent the dashboard started for a result and builds the
 * editor from it. It also hands that intent out through a one-element array, so a test can later
 * return the editor's result to the dashboard. Stored posts are verified by querying social/posts
 * on the backend; refusals are verified by the latest toast and by the editor staying open.
 */
package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.feed.HomeFragment;
import app.feed.SocialFeedFragment;
import app.resources2.ViewIds;
import com.cybenex.app.activities.StandIn;
import com.cybenex.socialfeed.activities.PostFeedActivityNew;
import com.cybenex.socialfeed.activities.SocialChannelPickActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Post a social post: from the dashboard, a post row's channel (General) opens its feed, whose post icon
 * opens the editor; text typed, Done; the post reaches the stand-in and shows in the feed. Then the refusals of an
 * empty post and of a post without a channel, and a post from the Social quick menu's feed of all channels, whose
 * channel the user picks.
 */
@RunWith(RobolectricTestRunner.class)
public class PostFeedTest {
    @Rule public final StandIn standIn = new StandIn();

    /** The editor as the feed's post icon opens it, and the intent it was started with. */
    static PostFeedActivityNew openEditor(DashboardActivity d, SocialFeedFragment feed, ShadowActivity.IntentForResult[] started) throws Exception {
        assertTrue("post icon never shown", Session.await(() -> feed.menuActionIcon.isShown()));
        Session.tap(feed.menuActionIcon);
        // The started intent is stored in the caller's array before the class check, so the caller
        // keeps it even though the method returns the editor.
        started[0] = shadowOf(d).getNextStartedActivityForResult();
        assertEquals(PostFeedActivityNew.class.getName(), started[0].intent.getComponent().getClassName());
        // The editor is built from the real intent, so it gets whatever channel extras the feed
        // put there.
        return Robolectric.buildActivity(PostFeedActivityNew.class, started[0].intent).setup().get();
    }

    static SocialFeedFragment generalFeed(DashboardActivity d) throws Exception {
        // Tapping the channel on a known post row is the route into that channel's feed; the wait
        // covers the fragment swap.
        Session.tap(SocialFeedTest.postRow(d, "Latte art practice today").rlSocialChannel);
        assertTrue("channel feed never opened", Session.await(() -> d.getCurrentFragment() instanceof SocialFeedFragment));
        return (SocialFeedFragment) d.getCurrentFragment();
    }

    /** The feed of all channels, as the Social quick menu on the home screen opens it. */
    static SocialFeedFragment socialMenuFeed(DashboardActivity d) throws Exception {
        HomeFragment home = (HomeFragment) d.getCurrentFragment();
        // The menus arrive from a load, so the list is awaited until it holds a Social entry
        // before it is searched.
        assertTrue(Session.await(() -> home.menus != null && home.menus.stream().anyMatch(m -> "Social".equals(m.getLabel()))));
        // Walks to the index of the Social entry, which the await above guarantees exists.
        int social = 0;
        while (!"Social".equals(home.menus.get(social).getLabel())) social++;
        // at copies the index into an effectively final variable for the lambdas below, since
        // social was reassigned.
        int at = social;
        // The entry may be off screen; scrolling there and waiting for the layout manager to have
        // a view at that position makes the tap land on a real view.
        home.rvHorizontalMenu.scrollToPosition(at);
        assertTrue(Session.await(() -> home.menuLayoutManager.findViewByPosition(at) != null));
        Session.tap(home.menuLayoutManager.findViewByPosition(at));
        // A null social channel marks the all-channels feed and tells it apart from a channel feed
        // that might still be current.
        assertTrue(Session.await(() -> d.getCurrentFragment() instanceof SocialFeedFragment && ((SocialFeedFragment) d.getCurrentFragment()).viewModel.getSocialChannel() == null));
        return (SocialFeedFragment) d.getCurrentFragment();
    }

    @Test
    public void textPostToChannelReachesStandInAndShowsInFeed() throws Exception {
        DashboardActivity d = Session.start(standIn, "cara@acme.test");
        SocialFeedFragment feed = generalFeed(d);
        assertTrue("post icon blank", Session.await(() -> feed.menuActionIcon.getDrawable() != null)); // General lets everyone post
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        PostFeedActivityNew post = openEditor(d, feed, started);
        post.editor.richEditText.setText("Pastry delivery moved to 7am");
        assertTrue(shadowOf(post).clickMenuItem(ViewIds.action_done)); // the Done item of menu_post_feed
        // Finishing is taken as the sign that the post request completed, and the backend is
        // queried only after that.
        assertTrue("post never finished", Session.await(post::isFinishing));
        JsonArray posts = Session.get(standIn.backend, "social/posts?socialChannelId=1").getAsJsonArray();
        boolean stored = false;
        // Any post in channel 1 with the typed text counts, so other posts already in the channel
        // do not matter.
        for (JsonElement p : posts) stored |= p.getAsJsonObject().get("postText").getAsString().equals("Pastry delivery moved to 7am");
        assertTrue("post not on the stand-in: " + posts, stored);

        Intent result = shadowOf(post).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());
        // The editor was built separately, so its result reaches the dashboard only through this
        // call; the result is what should make the feed add the new post.
        shadowOf(d).receiveResult(started[0].intent, Activity.RESULT_OK, result);
        assertTrue("new post not in the feed", Session.await(() -> ContentDetailTest.shows(feed.rvSocialFeed, "Pastry delivery moved to 7am")));
    }

    @Test
    public void emptyTextOrNoChannelIsRefusedAndNothingPosted() throws Exception {
        DashboardActivity d = Session.start(standIn, "cara@acme.test");
        PostFeedActivityNew post = openEditor(d, generalFeed(d), new ShadowActivity.IntentForResult[1]);
        shadowOf(post).clickMenuItem(ViewIds.action_done);
        // Done with no text is refused with a toast, and the editor stays open.
        assertEquals("What would you like to share?", ShadowToast.getTextOfLatestToast());
        assertTrue(!post.isFinishing());
        // the Social quick menu's feed of all channels: its post icon opens the editor without a channel
        d.onBackPressed();
        PostFeedActivityNew unchanneled = openEditor(d, socialMenuFeed(d), new ShadowActivity.IntentForResult[1]);
        unchanneled.editor.richEditText.setText("Forgot the channel");
        shadowOf(unchanneled).clickMenuItem(ViewIds.action_done);
        assertEquals("Choose a channel", ShadowToast.getTextOfLatestToast());
        assertTrue(!unchanneled.isFinishing());
        assertEquals(1, Session.get(standIn.backend, "social/posts").getAsJsonArray().size()); // the seed post only
    }

    @Test
    public void postFromTheFeedOfAllChannelsGetsItsChannelFromThePicker() throws Exception {
        DashboardActivity d = Session.start(standIn, "cara@acme.test");
        SocialFeedFragment all = socialMenuFeed(d);
        assertTrue("post icon blank", Session.await(() -> all.menuActionIcon.getDrawable() != null)); // the feed's canSubmit
        PostFeedActivityNew post = openEditor(d, all, new ShadowActivity.IntentForResult[1]);
        post.editor.richEditText.setText("Fresh beans arrive Monday");
        // Tapping the channel field starts the picker for a result, and the picker is built from
        // that intent so its result can be handed back.
        Session.tap(post.findViewById(ViewIds.rlChannel));
        ShadowActivity.IntentForResult pick = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(SocialChannelPickActivity.class.getName(), pick.intent.getComponent().getClassName());
        SocialChannelPickActivity picker = Robolectric.buildActivity(SocialChannelPickActivity.class, pick.intent).setup().get();
        assertTrue("channels never listed", Session.await(() -> ChatTest.childShowing(picker.recyclerView, "General") != null));
        // The view showing the label may sit inside the row, so the loop below climbs parents
        // until it reaches the view that has a click listener.
        View general = ChatTest.childShowing(picker.recyclerView, "General");
        while (!general.hasOnClickListeners()) general = (View) general.getParent();
        Session.tap(general);
        assertTrue(picker.isFinishing());
        // The picker's own result code and intent are given to the editor, which should then hold
        // General, the channel whose posts are queried below.
        shadowOf(post).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(shadowOf(post).clickMenuItem(ViewIds.action_done));
        assertTrue("post never finished", Session.await(post::isFinishing));
        JsonArray posts = Session.get(standIn.backend, "social/posts?socialChannelId=1").getAsJsonArray();
        // The new post is expected first in the channel's list.
        assertEquals("Fresh beans arrive Monday", posts.get(0).getAsJsonObject().get("postText").getAsString());
    }

    /** A channel search that finds nothing lists no channel in the picker (the channels listed before stayed). */
    @Test
    public void channelSearchThatFindsNothingListsNoChannel() throws Exception {
        DashboardActivity d = Session.start(standIn, "cara@acme.test");
        PostFeedActivityNew post = openEditor(d, socialMenuFeed(d), new ShadowActivity.IntentForResult[1]);
        Session.tap(post.findViewById(ViewIds.rlChannel));
        SocialChannelPickActivity picker = Robolectric.buildActivity(SocialChannelPickActivity.class, shadowOf(post).getNextStartedActivityForResult().intent).setup().get();
        assertTrue("channels never listed", Session.await(() -> ChatTest.childShowing(picker.recyclerView, "General") != null));
        // Calling the listener directly bypasses the search view; a search that finds nothing must
        // clear the list rather than leave the earlier channels.
        picker.onQueryTextChange("Payroll"); // typed into its search box
        assertTrue("the old channels still listed", Session.await(() -> ChatTest.childShowing(picker.recyclerView, "General") == null));
    }
}
