package com.cybenex.dashboard.activities;

import static com.cybenex.dashboard.activities.ContentDetailTest.openDetail;
import static com.cybenex.dashboard.activities.ContentDetailTest.shows;
import static com.cybenex.dashboard.activities.ContentListTest.find;
import static com.cybenex.dashboard.activities.ContentListTest.follow;
import static com.cybenex.dashboard.activities.ContentListTest.openList;
import static com.cybenex.dashboard.activities.ContentListTest.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.content.detail.CommentFragment;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import autolink.view.AutoLinkMode;
import autolink.view.StrictUrlSpan;
import com.cybenex.app.activities.StandIn;
import com.cybenex.content.activities.CommentsAndLikesActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Comments and likes of a story, from its detail: a blank comment is refused; two comments show as rows with
 * the count, the input cleared after each; the older one is deleted from its row, on the page, on the detail and on the
 * stand-in; the likes tab lists who liked the story.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentsAndLikesTest {
    @Rule public final StandIn standIn = new StandIn();

    /** A comment typed in the comment bar and sent: it shows as a row and the bar is empty again. */
    static void comment(CommentFragment comments, String text) throws Exception {
        // The wait below needs both the row and an emptied input. A text already shown would
        // satisfy the first part at once, so each call should use a new text.
        comments.etComment.setText(text);
        Session.tap(comments.ivSend);
        assertTrue(text + " never shown", Session.await(() -> shows(comments.commentsRecycler, text) && comments.etComment.getText().length() == 0));
    }

    /** The row of the list that shows the text. */
    static View row(RecyclerView list, String text) {
        // Only children currently laid out are scanned, so a row scrolled out of the RecyclerView
        // is not found; the AssertionError fails the test and names the missing text.
        for (int i = 0; i < list.getChildCount(); i++) if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        throw new AssertionError("no row " + text);
    }

    int held() throws Exception {
        return Session.get(standIn.backend, "content/action/101/comment").getAsJsonArray().size();
    }

    @Test
    public void commentTwiceThenDeleteOneFromItsRow() throws Exception {
        DashboardActivity d = Session.start(standIn, "dan@acme.test");
        openList(d, "Stories");
        View story = openDetail(d, "New store opens on Main Street");
        Session.tap(story.findViewById(ViewIds.rlComment));
        CommentsAndLikesActivity screen = follow(CommentsAndLikesActivity.class);
        // The fragment is taken from the pager, and its views exist only once created, hence the
        // wait on ivSend.
        CommentFragment comments = (CommentFragment) screen.pagerAdapter.getItem(0);
        assertTrue(Session.await(() -> comments.ivSend != null && comments.ivSend.isShown()));

        // A comment of only spaces is refused with a toast, and nothing reaches the backend, so
        // the count stays at 0.
        comments.etComment.setText("   ");
        Session.tap(comments.ivSend);
        assertEquals(screen.getString(StringResources.enter_comment), ShadowToast.getTextOfLatestToast());
        assertEquals(0, held());

        comment(comments, "Congratulations!");
        assertTrue(Session.await(() -> "1".equals(comments.commentCountView.getText().toString())));
        comment(comments, "See you there");
        assertTrue(Session.await(() -> "2".equals(comments.commentCountView.getText().toString()) && comments.commentCountView.isShown()));
        assertTrue(shows(comments.commentsRecycler, "Congratulations!"));
        assertEquals(2, held());

        // The row's menu opens a confirm dialog, and tapping its yes button deletes that comment.
        Session.tap(row(comments.commentsRecycler, "Congratulations!").findViewById(ViewIds.ivMenus));
        tapText(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), screen.getString(StringResources.yes));
        assertTrue(Session.await(() -> !shows(comments.commentsRecycler, "Congratulations!")));
        assertTrue(Session.await(() -> "1".equals(comments.commentCountView.getText().toString())));
        assertTrue(shows(comments.commentsRecycler, "See you there"));
        assertEquals(1, held());
        // The comment left on the backend is the newer one, so the delete hit the row that was
        // tapped.
        assertEquals("See you there", Session.get(standIn.backend, "content/action/101/comment").getAsJsonArray().get(0).getAsJsonObject().get("comment").getAsString());
        // The detail view behind this screen updates too, using the singular form for a count of
        // 1.
        assertTrue("the detail's count", shows(story, "1 comment"));

        // The tab layout's first child holds the tabs themselves; child 1 of it is the likes tab.
        View likesTab = ((ViewGroup) screen.tabLayout.getChildAt(0)).getChildAt(1);
        Session.tap(likesTab);
        View likes = screen.pagerAdapter.getItem(1).getView();
        assertTrue(Session.await(() -> shows(likes, "Cara")));
        // The signed-in user only commented, so they must not appear among the likers.
        assertFalse(shows(likes, "Dan"));
    }

    /** An e-mail address in a comment is one e-mail link, not a web link on its domain. */
    @Test
    public void emailAddressInACommentIsOneEmailLink() throws Exception {
        DashboardActivity d = Session.start(standIn, "dan@acme.test");
        openList(d, "Stories");
        Session.tap(openDetail(d, "New store opens on Main Street").findViewById(ViewIds.rlComment));
        CommentFragment comments = (CommentFragment) follow(CommentsAndLikesActivity.class).pagerAdapter.getItem(0);
        assertTrue(Session.await(() -> comments.ivSend != null && comments.ivSend.isShown()));

        comment(comments, "Write to cara@acme.test");
        TextView text = find(row(comments.commentsRecycler, "Write to cara@acme.test"), "Write to cara@acme.test");
        // All StrictUrlSpans over the whole text are collected; exactly one means the address's
        // domain did not also get a separate web link.
        StrictUrlSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), StrictUrlSpan.class);
        assertEquals(1, links.length);
        assertEquals(AutoLinkMode.MODE_EMAIL, links[0].mode);
        assertEquals("cara@acme.test", links[0].link);
    }
}
