/*
 * Drives the dashboard's social feed under Robolectric against the backend held by the StandIn
 * rule, and checks both what the screen shows and what the backend stored. Tests seed posts over
 * HTTP as one user and start the dashboard as another with Session.start. postRow then finds a
 * post's row in the home feed, and the test taps its parts. started() picks out the Intent a tap
 * launched, and post() reads the post back from the backend so the stored state can be compared.
 */
package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import app.dialogs.FlagDialog;
import app.feed.HomeFragment;
import app.feed.SocialFeedFragment;
import app.feed.SortDialog;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.util.AppSettings;
import com.cybenex.app.activities.StandIn;
import com.cybenex.chat.activities.InternalShareActivity;
import com.cybenex.chat.new_models.InternalShare;
import com.cybenex.content.activities.CommentsAndLikesActivity;
import com.cybenex.dragtodismiss.DragToDismissActivity;
import com.cybenex.socialfeed.view.SocialFeedView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The social feed from the dashboard's home tab: a post row's channel opens the channel's feed, which offers
 * Subscribe where the user may ask to post; the row's like, comment, share and menu each do their job; a post's
 * pictures show as tiles.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialFeedTest {
    /**
     * JUnit makes a new test object for each test method, so each test gets its own rule instance;
     * every helper here signs in to, posts to and reads from its backend.
     */
    @Rule public final StandIn standIn = new StandIn();

    /** The home feed's row of the post whose text starts so, scrolled into view. */
    static SocialFeedView postRow(DashboardActivity d, String text) throws Exception {
        // The cast expects the home tab to be the current fragment right after start; any other
        // fragment throws ClassCastException.
        HomeFragment home = (HomeFragment) d.getCurrentFragment();
        // A one-element array lets the lambda record the index, since a plain local captured by a
        // lambda must be effectively final.
        int[] at = {-1};
        // feedItems may be null or not yet hold the post while the feed loads, so the whole scan
        // reruns inside the await until a match shows up.
        assertTrue("post not in the home feed: " + text, Session.await(() -> {
            if (home.feedItems == null) return false;
            for (int i = 0; i < home.feedItems.size(); i++) {
                // String.valueOf turns a null post text into "null" instead of throwing; the loop
                // never breaks, so if several posts match, the last index wins.
                if (home.feedItems.get(i).getSocialFeedData() != null && String.valueOf(home.feedItems.get(i).getSocialFeedData().getPostText()).startsWith(text)) at[0] = i;
            }
            return at[0] >= 0;
        }));
        // The RecyclerView only lays out rows near the viewport, so the row must be scrolled to
        // before the layout manager can hand back its view.
        home.rvUnifiedFeed.scrollToPosition(at[0]);
        // The scroll takes effect on a later layout pass, hence the wait until findViewByPosition
        // stops returning null.
        assertTrue(Session.await(() -> home.feedLayoutManager.findViewByPosition(at[0]) != null));
        return home.feedLayoutManager.findViewByPosition(at[0]).findViewById(ViewIds.view_socialfeed);
    }

    /** Ada's post in Announcements (a channel whose others may only ask to post) with two pictures uploaded as the app uploads them. */
    void adaPostsTwoPictures() throws Exception {
        // The Authorization header below reads the access token from the app's secure settings,
        // which this admin sign-in is expected to fill.
        Session.signIn(standIn.backend, "admin@acme.test");
        HttpURLConnection c = (HttpURLConnection) new URL(standIn.backend.url() + "/api/media").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Bearer " + AppSettings.readSecureString(RuntimeEnvironment.getApplication(), "app_user_access_token"));
        // The boundary b0 must match the "--b0" delimiter opening each part and the closing
        // "--b0--" written below.
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0");
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (String name : new String[] {"counter-1.png", "counter-2.png"}) {
            // Each file becomes one part named "files" with CRLF line ends, as multipart bodies
            // need; the loop runs twice, so there are two parts in this order.
            body.write(("--b0\r\nContent-Disposition: form-data; name=\"files\"; filename=\"" + name + "\"\r\nContent-Type: image/png\r\n\r\npng\r\n").getBytes(StandardCharsets.UTF_8));
        }
        body.write("--b0--\r\n".getBytes(StandardCharsets.UTF_8));
        // With doOutput set, writing the body sends the request; getInputStream below throws if
        // the server answers with an error status.
        c.getOutputStream().write(body.toByteArray());
        JsonArray media;
        try (InputStream in = c.getInputStream()) {
            // The response is an object whose "data" array lists the uploaded media; the next step
            // needs at least two entries, each with an id.
            media = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("data");
        }
        // get("id") is concatenated as JSON text, so a numeric id stays a bare number in mediaIds;
        // both ids go to channel 2 in upload order.
        Session.send(standIn.backend, "POST", "social/posts", "{\"channelId\":2,\"postText\":\"The new counter\",\"mediaIds\":["
                + media.get(0).getAsJsonObject().get("id") + "," + media.get(1).getAsJsonObject().get("id") + "]}");
    }

    @Test
    public void channelFeedOffersSubscribeAndTheStandInGetsTheJoinRequest() throws Exception {
        adaPostsTwoPictures();
        // This test and the next sign in as a different user from the one who posted, so the post
        // is someone else's.
        DashboardActivity d = Session.start(standIn, "ben@acme.test");
        Session.tap(postRow(d, "The new counter").rlSocialChannel);
        assertTrue("channel feed never opened", Session.await(() -> d.getCurrentFragment() instanceof SocialFeedFragment));
        SocialFeedFragment channel = (SocialFeedFragment) d.getCurrentFragment();
        // The Subscribe label has to be visible while the channel's menu icon stays hidden; the
        // next assertion checks the icon.
        assertTrue("no Subscribe", Session.await(() -> channel.tvMenuAction.isShown() && "Subscribe".equals(channel.tvMenuAction.getText().toString())));
        assertTrue(!channel.menuActionIcon.isShown());
        Session.tap(channel.tvMenuAction);
        // Checked exceptions cannot leave this lambda, so a failed read is rethrown as
        // AssertionError and ends the test instead of being polled again.
        assertTrue("join request not on the stand-in", Session.await(() -> {
            try {
                return Session.get(standIn.backend, "social/channels/2").getAsJsonObject().get("hasRequestedPosting").getAsBoolean();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        assertTrue(Session.await(() -> channel.getString(StringResources.channel_subscribe).equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void postWithTwoPicturesShowsThem() throws Exception {
        adaPostsTwoPictures();
        DashboardActivity d = Session.start(standIn, "ben@acme.test");
        SocialFeedView row = postRow(d, "The new counter");
        // The tiles sit in the first child of asymmetricView; two uploaded media give exactly two
        // children.
        ViewGroup tiles = (ViewGroup) row.asymmetricView.getChildAt(0);
        assertEquals(2, tiles.getChildCount());
        // A tile counts as shown only when it is visible and laid out with a nonzero width and
        // height.
        for (int i = 0; i < 2; i++) assertTrue("tile " + i + " not shown", tiles.getChildAt(i).isShown() && tiles.getChildAt(i).getHeight() > 0 && tiles.getChildAt(i).getWidth() > 0);
        Session.tap(tiles.getChildAt(1));
        Intent viewer = started(d, DragToDismissActivity.class);
        // Tapping the second tile still hands the viewer both pictures, not only the one tapped.
        assertEquals(2, viewer.getParcelableArrayListExtra(DragToDismissActivity.EXTRA_MEDIA).size());
    }

    @Test
    public void postRowsLikeCommentShareAndMenuEachDoTheirJob() throws Exception {
        // Nothing is seeded here; the test relies on the backend already holding the "Latte art
        // practice today" post.
        DashboardActivity d = Session.start(standIn, "ben@acme.test");
        Session.tap(postRow(d, "Latte art practice today").rlSocialChannel); // Cara's post, in General's feed
        assertTrue(Session.await(() -> d.getCurrentFragment() instanceof SocialFeedFragment));
        SocialFeedFragment general = (SocialFeedFragment) d.getCurrentFragment();
        assertTrue(Session.await(() -> general.rvSocialFeed.getChildCount() > 0));
        SocialFeedView row = general.rvSocialFeed.getChildAt(0).findViewById(ViewIds.view_socialfeed);
        // The id comes from the row's own data, so the backend checks below read the same post the
        // taps act on.
        int id = row.feedData.getId();
        // like
        Session.tap(row.rlLike);
        assertTrue("like not on the stand-in", Session.await(() -> post(id).get("liked").getAsBoolean()));
        // comment: the post's comments open
        Session.tap(row.rlComment);
        Intent comments = started(d, CommentsAndLikesActivity.class);
        // With a default of 0, a missing extra fails this check unless the post id is itself 0.
        assertEquals(id, comments.getIntExtra("extra_id", 0));
        // share: the share link from the stand-in, handed to the share-to-chat screen
        Session.tap(row.rlInternalShare);
        Intent shareIntent = started(d, InternalShareActivity.class);
        InternalShare share = shareIntent.getParcelableExtra(InternalShareActivity.EXTRA_INTERNAL_SHARE);
        assertEquals("socialfeed", share.getType());
        assertTrue(share.getShareUrl(), share.getShareUrl().contains("/share/")); // the link the stand-in made for this share
        // Robolectric records started activities instead of launching them, so the share screen is
        // built by hand from the captured Intent.
        InternalShareActivity shareTo = Robolectric.buildActivity(InternalShareActivity.class, shareIntent).setup().get();
        assertTrue("share screen has no title", Session.await(() -> shareTo.getSupportActionBar() != null
                && shareTo.getString(StringResources.title_share_to).equals(String.valueOf(shareTo.getSupportActionBar().getTitle()))));
        // the menu: Cara's post offers Ben the report, which reaches the stand-in
        Session.tap(row.menuButton);
        SortDialog menu = (SortDialog) d.getSupportFragmentManager().findFragmentByTag("Menus");
        // The post belongs to another user, so the menu is expected to offer exactly one option,
        // the report named on the next line.
        assertTrue(Session.await(() -> menu.rvSortOptions != null && menu.rvSortOptions.getChildCount() == 1));
        assertTrue(ContentDetailTest.shows(menu.rvSortOptions, d.getString(StringResources.flag_report)));
        Session.tap(menu.rvSortOptions.getChildAt(0));
        FlagDialog flag = (FlagDialog) d.getSupportFragmentManager().findFragmentByTag(FlagDialog.class.getName());
        assertTrue(Session.await(() -> flag != null && flag.sendButton != null && flag.sendButton.isShown()));
        // Text is put in the comment box before send, so the report carries a reason.
        flag.commentInput.setText("Not about work");
        Session.tap(flag.sendButton);
        assertTrue("report not on the stand-in", Session.await(() -> post(id).get("flagged").getAsBoolean()));
        assertTrue(Session.await(() -> d.getString(StringResources.post_flagged).equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Cara deletes her post (which Dan likes) while Ben's channel feed shows it: Ben's like fails, and the row names Dan as its liker still. */
    @Test
    public void failedLikeLeavesTheLikersAsTheyWere() throws Exception {
        Session.signIn(standIn.backend, "dan@acme.test");
        Session.send(standIn.backend, "POST", "content/action/201/like", "{\"like\":true}");
        DashboardActivity d = Session.start(standIn, "ben@acme.test");
        Session.tap(postRow(d, "Latte art practice today").rlSocialChannel);
        assertTrue(Session.await(() -> d.getCurrentFragment() instanceof SocialFeedFragment));
        SocialFeedFragment general = (SocialFeedFragment) d.getCurrentFragment();
        assertTrue(Session.await(() -> general.rvSocialFeed.getChildCount() > 0));
        SocialFeedView row = general.rvSocialFeed.getChildAt(0).findViewById(ViewIds.view_socialfeed);
        String likers = row.tvLikeUserSummary.getText().toString();
        assertTrue(likers, likers.startsWith("Dan"));
        // The delete is sent with cara's token taken straight from tokenJson, without a Session
        // sign-in.
        HttpURLConnection delete = (HttpURLConnection) new URL(standIn.backend.url() + "/api/social/posts/201").openConnection();
        delete.setRequestMethod("DELETE");
        delete.setRequestProperty("Authorization", "Bearer " + JsonParser.parseString(standIn.backend.tokenJson("cara@acme.test")).getAsJsonObject().get("token").getAsString());
        // getResponseCode sends the request, and 200 confirms the post is gone before the like is
        // tapped.
        assertEquals(200, delete.getResponseCode());
        Session.tap(row.rlLike);
        // Once loading ends, the like must be undone and the liker text must match the text
        // captured before the delete.
        assertTrue("the like never ended", Session.await(() -> !row.feedData.isLoading()));
        assertFalse(row.feedData.isLiked());
        assertEquals(likers, row.tvLikeUserSummary.getText().toString());
    }

    /** The next activity of that class that the screen starts (others it starts meanwhile, such as the wish screen, passed over). */
    static Intent started(DashboardActivity d, Class<?> cls) throws Exception {
        // Holder array so the lambda can store the match.
        Intent[] found = new Intent[1];
        assertTrue(cls.getSimpleName() + " never opened", Session.await(() -> {
            // Each poll drains every Intent started so far and drops those of other classes; if
            // several match, the last one drained is returned.
            for (Intent i; (i = shadowOf(d).getNextStartedActivity()) != null; ) if (cls.getName().equals(i.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        }));
        return found[0];
    }

    /**
     * Wrapping failures in AssertionError lets this be called inside await lambdas that cannot
     * throw checked exceptions.
     */
    JsonObject post(int id) {
        try {
            return Session.get(standIn.backend, "social/posts/" + id).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
