package com.cybenex.dashboard.activities;

import static com.cybenex.dashboard.activities.ContentDetailTest.shows;
import static org.junit.Assert.assertTrue;

import app.feed.SocialFeedDetailsFragment;
import com.cybenex.app.activities.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 17, social feed: the seed social post's row in the home feed, tapped, opens the post, which shows its text from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SocialFeedDetailsTest {
    @Rule public final StandIn standIn = new StandIn();

    @Test
    public void seedPostShowsItsText() throws Exception {
        DashboardActivity d = Session.start(standIn, "ben@acme.test");
        Session.tap(SocialFeedTest.postRow(d, "Latte art practice today").llSocialFeedParent);
        assertTrue("post never opened", Session.await(() -> d.getCurrentFragment() instanceof SocialFeedDetailsFragment));
        assertTrue(Session.await(() -> shows(d.getCurrentFragment().getView(), "Latte art practice today")));
    }
}
