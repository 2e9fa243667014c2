package com.cybenex.dashboard.activities;

import static com.cybenex.dashboard.activities.ContentDetailTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import app.content.detail.CommentFragment;
import app.resources2.StringResources;
import com.cybenex.app.activities.StandIn;
import com.cybenex.base.model.UserData;
import com.cybenex.content.activities.CommentsAndLikesActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 15, comments and likes of a birthday: opened as the birthday card opens it, a blank comment is refused, a comment sent reaches the stand-in and shows; the likes tab lists who liked it. */
@RunWith(RobolectricTestRunner.class)
public class CommentsAndLikesTest {
    @Rule public final StandIn standIn = new StandIn();

    @Test
    public void commentSentShowsAndLikesListed() throws Exception {
        Session.signIn(standIn.backend, "admin@acme.test");
        Session.send(standIn.backend, "POST", "content/action/105/like", "{\"like\":true}");
        Session.signIn(standIn.backend, "ben@acme.test");

        UserData dan = new UserData();
        dan.setId(4);
        dan.setFirstName("Dan");
        dan.setLastName("Diaz");
        Bundle bundle = new Bundle();  // as BirthdayFragment.onLikeClick fills it
        bundle.putInt("extra_id", 105);
        bundle.putBoolean("extra_is_for_comment", true);
        bundle.putBoolean("extra_can_comment", true);
        bundle.putBoolean("extra_can_like", true);
        bundle.putBoolean("extra_can_view_comment", true);
        bundle.putString("extra_from", CommentsAndLikesActivity.Source.CONTENT.name());
        bundle.putString("extra_label", "Happy birthday, Dan!");
        bundle.putParcelable("extra_user", dan);
        bundle.putInt("CONTENT_TYPE", 1);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecognitionCommentsAndLikesActivity.start(host, bundle);
        Intent intent = shadowOf(host).getNextStartedActivity();
        RecognitionCommentsAndLikesActivity screen = Robolectric.buildActivity(RecognitionCommentsAndLikesActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue(shows(root, "Dan Diaz"));

        CommentFragment comments = (CommentFragment) screen.pagerAdapter.getItem(0);
        Session.await(() -> comments.getView() != null && comments.etComment != null);
        ((EditText) comments.etComment).setText("   ");  // a blank comment is refused before any request
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
        comments.ivSend.performClick();
        assertEquals(screen.getString(StringResources.enter_comment), ShadowToast.getTextOfLatestToast());
        ((EditText) comments.etComment).setText("Happy birthday, Dan!!");
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
        comments.ivSend.performClick();
        Session.await(() -> shows(comments.getView(), "Happy birthday, Dan!!"));
        assertTrue(shows(comments.getView(), "Happy birthday, Dan!!"));
        String held = Session.get(standIn.backend, "content/action/105/comment").toString();
        assertTrue(held, held.contains("Happy birthday, Dan!!"));

        screen.viewPager.setCurrentItem(1);
        View likes = screen.pagerAdapter.getItem(1).getView();
        Session.await(() -> shows(likes, "Ada"));
        assertTrue(shows(likes, "Ada"));
    }
}
