/*
 * A Robolectric test that starts the dashboard as a seed user and opens a seed post from the home
 * feed into SocialFeedDetailsFragment. It checks the post's text, that its like button sets liked
 * on the backend's copy of the post, and that its comment button starts CommentsAndLikesActivity
 * with the post's id. The row lookup and started-activity search come from SocialFeedTest, the
 * text check from ContentDetailTest.
 */
package com.cybenex.dashboard.activities;

import static com.cybenex.dashboard.activities.ContentDetailTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.feed.SocialFeedDetailsFragment;
import com.cybenex.app.activities.StandIn;
import com.cybenex.content.activities.CommentsAndLikesActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Social feed: the seed social post's row in the home feed, tapped, opens the post, which shows its text from
 * the stand-in; its own like and comment buttons like it on the stand-in and open its comments.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialFeedDetailsTest {
    @Rule public final StandIn standIn = new StandIn();

    @Test
    public void seedPostShowsItsTextAndItsButtonsDoTheirJob() throws Exception {
        DashboardActivity d = Session.start(standIn, "ben@acme.test");
        Session.tap(SocialFeedTest.postRow(d, "Latte art practice today").llSocialFeedParent);
        assertTrue("post never opened", Session.await(() -> d.getCurrentFragment() instanceof SocialFeedDetailsFragment));
        SocialFeedDetailsFragment post = (SocialFeedDetailsFragment) d.getCurrentFragment();
        assertTrue(Session.await(() -> shows(post.getView(), "Latte art practice today")));
        // The id comes from the fragment's own data, so the backend lookup and the comments intent
        // are checked against the post actually shown.
        int id = post.feedData.getId();
        Session.tap(post.rlLike);
        // Polled because the like is sent in the background; a failed request ends the test
        // instead of counting as false.
        assertTrue("like not on the stand-in", Session.await(() -> {
            try {
                return Session.get(standIn.backend, "social/posts/" + id).getAsJsonObject().get("liked").getAsBoolean();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        Session.tap(post.rlComment);
        // A missing extra reads as 0 and fails, as long as the real id is not 0.
        assertEquals(id, SocialFeedTest.started(d, CommentsAndLikesActivity.class).getIntExtra("extra_id", 0));
    }
}
