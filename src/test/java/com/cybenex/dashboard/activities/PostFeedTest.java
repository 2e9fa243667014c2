package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.feed.SocialFeedFragment;
import app.resources2.ViewIds;
import com.cybenex.app.activities.StandIn;
import com.cybenex.base.model.SocialChannelModel;
import com.cybenex.socialfeed.activities.PostFeedActivityNew;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 18, post a social post: from the General channel's feed, the post icon, text typed, Done; the post reaches the
 * stand-in and shows in the feed. Then the refusals of an empty post and of a post without a channel.
 */
@RunWith(RobolectricTestRunner.class)
public class PostFeedTest {
    @Rule public final StandIn standIn = new StandIn();

    @Test
    public void textPostToChannelReachesStandInAndShowsInFeed() throws Exception {
        Session.signIn(standIn.backend, "cara@acme.test");
        SocialChannelModel general = new SocialChannelModel();
        general.setId(1);
        general.setName("General");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SocialFeedFragment feed = SocialFeedFragment.newInstanceForChannel(general); // as a post's channel tag opens it
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        assertTrue("post icon never shown", Session.await(() -> feed.menuActionIcon.isShown()));
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
        feed.menuActionIcon.performClick();
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(PostFeedActivityNew.class.getName(), started.intent.getComponent().getClassName());

        ActivityController<PostFeedActivityNew> c = Robolectric.buildActivity(PostFeedActivityNew.class, started.intent).setup();
        PostFeedActivityNew post = c.get();
        post.editor.richEditText.setText("Pastry delivery moved to 7am");
        assertTrue(shadowOf(post).clickMenuItem(ViewIds.action_done)); // the Done item of menu_post_feed
        assertTrue("post never finished", Session.await(post::isFinishing));
        JsonArray posts = Session.get(standIn.backend, "social/posts?socialChannelId=1").getAsJsonArray();
        boolean stored = false;
        for (JsonElement p : posts) stored |= p.getAsJsonObject().get("postText").getAsString().equals("Pastry delivery moved to 7am");
        assertTrue("post not on the stand-in: " + posts, stored);

        Intent result = shadowOf(post).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, result);
        View root = host.getWindow().getDecorView();
        assertTrue("new post not in the feed", Session.await(() -> ContentDetailTest.shows(root, "Pastry delivery moved to 7am")));
    }

    @Test
    public void emptyTextOrNoChannelIsRefusedAndNothingPosted() throws Exception {
        Session.signIn(standIn.backend, "cara@acme.test");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PostFeedActivityNew.class).putExtra("extra_label", ""); // as launchForResult, from the all-channels feed
        PostFeedActivityNew post = Robolectric.buildActivity(PostFeedActivityNew.class, open).setup().get();
        shadowOf(post).clickMenuItem(ViewIds.action_done);
        assertEquals("What would you like to share?", ShadowToast.getTextOfLatestToast());
        post.editor.richEditText.setText("Forgot the channel");
        shadowOf(post).clickMenuItem(ViewIds.action_done);
        assertEquals("Choose a channel", ShadowToast.getTextOfLatestToast());
        assertTrue(!post.isFinishing());
        assertEquals(1, Session.get(standIn.backend, "social/posts").getAsJsonArray().size()); // the seed post only
    }
}
