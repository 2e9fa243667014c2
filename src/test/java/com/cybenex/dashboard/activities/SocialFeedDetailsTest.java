package com.cybenex.dashboard.activities;

import static com.cybenex.dashboard.activities.ContentDetailTest.await;
import static com.cybenex.dashboard.activities.ContentDetailTest.shows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.cybenex.app.activities.StandIn;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 17, social feed: the seed social post opened as the feed opens it shows its text from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SocialFeedDetailsTest {
    @Rule public final StandIn standIn = new StandIn();

    @Test
    public void seedPostShowsItsText() throws Exception {
        SocialFeedDataModel post = new SocialFeedDataModel();
        post.setId(201);
        Bundle b = new Bundle();
        b.putParcelable("extra_social_feed", post);
        AppContentActivity screen = ContentDetailTest.open(standIn, "ben@acme.test", AppContentActivity.ScreenType.SOCIAL_FEED_DETAILS, b);
        View root = screen.getWindow().getDecorView();
        await(() -> shows(root, "Latte art practice today"));
        assertTrue(shows(root, "Latte art practice today"));
    }
}

