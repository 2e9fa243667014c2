/*
 * Tests AppContentActivity as a host that chooses what to show from a screen type plus a Bundle of
 * extras. One test opens the milestone-detail type with an id and waits for three things: the host
 * fetches the item, starts the wish activity with the fetched content, and finishes itself. The
 * other opens several screen types in turn and checks that each lands as the expected fragment
 * class and becomes visible. Both tests sign in first, so the host's backend calls run as that
 * user.
 */
package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.about.TermsFragment;
import app.feed.ChatListFragment;
import app.leaderboard.YourPostsFragment;
import com.cybenex.app.activities.StandIn;
import com.cybenex.app.fragments.AboutScreenFragment;
import com.cybenex.content.new_models.Content;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Generic screen host: AppContentActivity opens each screen type as its fragment; a milestone link becomes the wish screen. */
@RunWith(RobolectricTestRunner.class)
public class AppContentHostTest {
    @Rule public final StandIn standIn = new StandIn();

    @Test
    public void milestoneDetailFetchesItAndShowsTheWish() throws Exception {
        Session.signIn(standIn.backend, "ben@acme.test");
        Bundle b = new Bundle();
        b.putString("extra_id", "105"); // as DeepLinkUtils puts an m-105 link
        AppContentActivity host = Session.open(AppContentActivity.ScreenType.MILESTONE_DETAIL, b);
        // A one-element array lets the await lambda hand back the intent it found, since a lambda
        // can only capture effectively final locals.
        Intent[] wish = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda stores it in the
        // same step it tests for null rather than calling it twice.
        assertTrue("no wish screen", Session.await(() -> (wish[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals("com.cybenex.content.wish.ActivityWish", wish[0].getComponent().getClassName());
        ArrayList<Content> wishes = wish[0].getParcelableArrayListExtra("extra_wishes");
        assertEquals("Happy birthday, Dan!", wishes.get(0).getTitle());
        // The host must already be finishing once it has handed off to the wish screen.
        assertTrue(host.isFinishing());
    }

    @Test
    public void screenTypesOpenTheirFragments() throws Exception {
        Session.signIn(standIn.backend, "ben@acme.test");
        Bundle user = new Bundle();
        // The user-id extra is set once. Each open below gets its own copy through new
        // Bundle(user), so no screen can change the extras another one receives.
        user.putInt("extra_user_id", 3);
        // A LinkedHashMap keeps insertion order, so screens open in the listed order and the first
        // mismatching type is the one reported.
        Map<AppContentActivity.ScreenType, Class<? extends Fragment>> expected = new LinkedHashMap<>();
        expected.put(AppContentActivity.ScreenType.ABOUT_SCREEN, AboutScreenFragment.class);
        expected.put(AppContentActivity.ScreenType.TERMS_OF_SERVICE, TermsFragment.class);
        expected.put(AppContentActivity.ScreenType.CHAT_LIST, ChatListFragment.class);
        expected.put(AppContentActivity.ScreenType.USER_POSTS, YourPostsFragment.class);
        for (Map.Entry<AppContentActivity.ScreenType, Class<? extends Fragment>> e : expected.entrySet()) {
            AppContentActivity host = Session.open(e.getKey(), new Bundle(user));
            // currentFragment is read straight after open returns. If the host has not attached a
            // fragment by then, assertNotNull fails with the screen type in its message.
            Fragment shown = host.currentFragment;
            assertNotNull(e.getKey() + " opened nothing", shown);
            assertEquals(e.getKey().toString(), e.getValue(), shown.getClass());
            // Having the right class is not enough: the fragment must also be resumed, with a view
            // attached and actually shown on screen.
            assertTrue(e.getKey() + " not shown", Session.await(() -> shown.isResumed() && shown.getView() != null && shown.getView().isShown()));
        }
    }
}
