package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.feed.SocialFeedFragment;
import app.resources2.HubAppHelper;
import app.resources2.ViewIds;
import com.cybenex.app.activities.StandIn;
import com.cybenex.dashboard.newmodels.menumodels.AppMenu;
import com.cybenex.socialfeed.activities.PostFeedActivityNew;
import com.google.gson.Gson;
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
 * Job 18, post a social post: from the dashboard, a post row's channel (General) opens its feed, whose post icon
 * opens the editor; text typed, Done; the post reaches the stand-in and shows in the feed. Then the refusals of an
 * empty post and of a post without a channel.
 */
@RunWith(RobolectricTestRunner.class)
public class PostFeedTest {
    @Rule public final StandIn standIn = new StandIn();

    /** The editor as the feed's post icon opens it, and the intent it was started with. */
    static PostFeedActivityNew openEditor(DashboardActivity d, SocialFeedFragment feed, ShadowActivity.IntentForResult[] started) throws Exception {
        assertTrue("post icon never shown", Session.await(() -> feed.menuActionIcon.isShown()));
        Session.tap(feed.menuActionIcon);
        started[0] = shadowOf(d).getNextStartedActivityForResult();
        assertEquals(PostFeedActivityNew.class.getName(), started[0].intent.getComponent().getClassName());
        return Robolectric.buildActivity(PostFeedActivityNew.class, started[0].intent).setup().get();
    }

    static SocialFeedFragment generalFeed(DashboardActivity d) throws Exception {
        Session.tap(SocialFeedTest.postRow(d, "Latte art practice today").rlSocialChannel);
        assertTrue("channel feed never opened", Session.await(() -> d.getCurrentFragment() instanceof SocialFeedFragment));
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
        assertTrue("post never finished", Session.await(post::isFinishing));
        JsonArray posts = Session.get(standIn.backend, "social/posts?socialChannelId=1").getAsJsonArray();
        boolean stored = false;
        for (JsonElement p : posts) stored |= p.getAsJsonObject().get("postText").getAsString().equals("Pastry delivery moved to 7am");
        assertTrue("post not on the stand-in: " + posts, stored);

        Intent result = shadowOf(post).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());
        shadowOf(d).receiveResult(started[0].intent, Activity.RESULT_OK, result);
        assertTrue("new post not in the feed", Session.await(() -> ContentDetailTest.shows(feed.rvSocialFeed, "Pastry delivery moved to 7am")));
    }

    @Test
    public void emptyTextOrNoChannelIsRefusedAndNothingPosted() throws Exception {
        DashboardActivity d = Session.start(standIn, "cara@acme.test");
        PostFeedActivityNew post = openEditor(d, generalFeed(d), new ShadowActivity.IntentForResult[1]);
        shadowOf(post).clickMenuItem(ViewIds.action_done);
        assertEquals("What would you like to share?", ShadowToast.getTextOfLatestToast());
        assertTrue(!post.isFinishing());
        // the Social menu's feed of all channels, as the home screen's menu opens it: its post icon opens the editor without a channel
        d.onBackPressed();
        AppMenu social = null;
        for (JsonElement m : Session.get(standIn.backend, "menu").getAsJsonArray()) if ("Social".equals(m.getAsJsonObject().get("label").getAsString())) social = new Gson().fromJson(m, AppMenu.class);
        HubAppHelper.openMenuItem(d, d, social, false);
        assertTrue(Session.await(() -> d.getCurrentFragment() instanceof SocialFeedFragment && ((SocialFeedFragment) d.getCurrentFragment()).viewModel.getSocialChannel() == null));
        PostFeedActivityNew unchanneled = openEditor(d, (SocialFeedFragment) d.getCurrentFragment(), new ShadowActivity.IntentForResult[1]);
        unchanneled.editor.richEditText.setText("Forgot the channel");
        shadowOf(unchanneled).clickMenuItem(ViewIds.action_done);
        assertEquals("Choose a channel", ShadowToast.getTextOfLatestToast());
        assertTrue(!unchanneled.isFinishing());
        assertEquals(1, Session.get(standIn.backend, "social/posts").getAsJsonArray().size()); // the seed post only
    }
}
