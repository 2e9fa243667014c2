/*
 * Checks two ways a birthday wish is sent. One is the WishDialog opened from a birthday row on the
 * Recognition tab. The other is the comments tab of the wishes screen, reached from the
 * ActivityWish screens that open after sign-in, one for each of the day's milestones. Both paths
 * end by reading the content's comments from the StandIn backend. The second also checks the mute
 * toggle, and that closing one wish screen leads to another with a different text.
 */
package com.cybenex.dashboard.activities;

import static com.cybenex.dashboard.activities.ContentDetailTest.shows;
import static com.cybenex.dashboard.activities.ContentListTest.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import app.content.detail.CommentFragment;
import app.dialogs.WishDialog;
import app.feed.BirthdayFragment;
import app.feed.RecognitionFragment;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import com.cybenex.app.activities.StandIn;
import com.cybenex.content.wish.ActivityWish;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Birthday wish: a wish written in the wish sheet of the birthday list (from the Recognition tab's card)
 * reaches the stand-in; the wish screen that the dashboard opens for today's milestones leads to the wishes page,
 * where a wish is sent, and closes to the next.
 */
@RunWith(RobolectricTestRunner.class)
public class WishTest {
    @Rule public final StandIn standIn = new StandIn();

    @Test
    public void wishSentFromBirthdaysReachesStandIn() throws Exception {
        DashboardActivity d = Session.start(standIn, "ben@acme.test");
        RecognitionFragment tab = RecognitionTabTest.openRecognitionTab(d);
        Session.tap(tab.recyclerView.getChildAt(0).findViewById(ViewIds.rlBirthday));  // today's birthdays lead the tab's list
        assertTrue("no birthday list", Session.await(() -> RecognitionTabTest.shown(d, BirthdayFragment.class) != null
                && shows(RecognitionTabTest.shown(d, BirthdayFragment.class).getView(), "Dan Diaz")));
        BirthdayFragment birthdays = (BirthdayFragment) RecognitionTabTest.shown(d, BirthdayFragment.class);
        // The first birthday row's main area is what opens the wish sheet.
        Session.tap(birthdays.rvBirthday.getChildAt(0).findViewById(ViewIds.rlMain));
        assertTrue("no wish sheet", Session.await(() -> d.getSupportFragmentManager().findFragmentByTag(WishDialog.class.getName()) != null));
        WishDialog sheet = (WishDialog) d.getSupportFragmentManager().findFragmentByTag(WishDialog.class.getName());
        // The send button must be both set and shown before text is typed and sent.
        assertTrue(Session.await(() -> sheet.sendButton != null && sheet.sendButton.isShown()));
        sheet.commentInput.setText("Have a great day, Dan!");
        Session.tap(sheet.sendButton);
        // Polls the backend's comments for that content until the wish text is there; a failed
        // read counts as not yet.
        assertTrue(Session.await(() -> { try { return Session.get(standIn.backend, "content/action/105/comment").toString().contains("Have a great day, Dan!"); } catch (Exception e) { return false; } }));
    }

    /** The line that leads to the wishes: who celebrated (the birthday Ada liked), or the call to be the first. */
    static String liked(ActivityWish wish) {
        // The content id decides the expected line: content 105, liked in the second test's setup,
        // shows the celebrated line; any other content shows the be_first_celebrate string.
        return wish.viewModel.getContent().getId() == 105 ? "Ada celebrated this birthday" : wish.getString(StringResources.be_first_celebrate);
    }

    @Test
    public void sendAWishFromTheWishScreenThenCloseIt() throws Exception {
        Session.signIn(standIn.backend, "admin@acme.test");
        // The like is posted as another user before the wish screens start, so the first screen's
        // liked line reflects it.
        Session.send(standIn.backend, "POST", "content/action/105/like", "{\"like\":true}");  // Ada celebrates Dan's birthday
        Session.start(standIn, "cara@acme.test");
        ActivityWish wish = follow(ActivityWish.class);  // today's birthday and work anniversary, one screen each
        assertTrue(Session.await(() -> wish.tvWish.getText().length() > 0 && wish.tvLiked.isShown()));
        // Which milestone shows first is not fixed here, so liked works out the expected line from
        // the screen's own content.
        assertEquals(liked(wish), wish.tvLiked.getText().toString());
        Session.tap(wish.ivSound);
        // One tap on the sound icon must leave the audio muted.
        assertTrue(wish.audioController.isMuted());
        // The shown content's id is kept, so the comment check below reads that content's
        // comments.
        int id = wish.viewModel.getContent().getId();

        Session.tap(wish.tvLiked);
        RecognitionCommentsAndLikesActivity wishes = follow(RecognitionCommentsAndLikesActivity.class);
        // Tapping the first tab's view selects the comments tab before its fragment is taken from
        // the pager adapter.
        Session.tap(((ViewGroup) wishes.tabLayout.getChildAt(0)).getChildAt(0));
        CommentFragment comments = (CommentFragment) wishes.pagerAdapter.getItem(0);
        assertTrue(Session.await(() -> comments.ivSend != null && comments.ivSend.isShown()));
        CommentsAndLikesTest.comment(comments, "Have a great day!");
        // The comment must be stored on the content this wish screen showed.
        assertTrue(Session.get(standIn.backend, "content/action/" + id + "/comment").toString().contains("Have a great day!"));

        // The first screen's text is kept to prove that the next screen shows another milestone.
        String first = wish.tvWish.getText().toString();
        Session.tap(wish.ivClose);
        // Closing must finish this screen; the next wish screen is then looked up.
        assertTrue(wish.isFinishing());
        ActivityWish next = follow(ActivityWish.class);
        assertTrue(Session.await(() -> next.tvWish.getText().length() > 0));
        // The next screen must show a different wish text from the first.
        assertNotEquals(first, next.tvWish.getText().toString());
        // The next screen's liked line must match what liked expects for its own content.
        assertEquals(liked(next), next.tvLiked.getText().toString());
        Session.tap(next.ivClose);
        // Closing the last wish screen must finish it as well.
        assertTrue(next.isFinishing());
    }
}
