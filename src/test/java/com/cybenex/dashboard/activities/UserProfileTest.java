package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import app.dialogs.FlagDialog;
import app.feed.ProfileFragment;
import app.leaderboard.LeaderBoardFragment;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import com.cybenex.app.activities.StandIn;
import com.cybenex.users.views.CustomViewLeaderboardTopThree;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 26, user profile: a colleague tapped on the leaderboard's podium opens their profile with the name, title,
 * bio, phone, department and location that the stand-in holds; flagging them reaches the stand-in, and only once.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {
    @Rule public final StandIn standIn = new StandIn();

    @Test
    public void colleagueProfileShowsAndFlagReachesStandIn() throws Exception {
        DashboardActivity d = Session.start(standIn, "dan@acme.test");
        LeaderBoardFragment board = LeaderBoardTest.openBoard(d, "Top colleagues");
        assertTrue("board never shown", Session.await(() -> board.userItems.size() == 3));
        CustomViewLeaderboardTopThree podium = board.recyclerView.getChildAt(0).findViewById(ViewIds.cvTopThree);
        assertEquals("Cara Cole", LeaderBoardTest.shown(podium.tvThirdRankUser));
        Session.tap(podium.rlThirdRank);
        assertTrue("profile never shown", Session.await(() -> LocationsTest.shown(d, ProfileFragment.class) != null
                && LocationsTest.shown(d, ProfileFragment.class).userData != null));
        ProfileFragment profile = LocationsTest.shown(d, ProfileFragment.class);
        assertEquals("Cara Cole", LeaderBoardTest.shown(profile.tvProfileName));
        assertEquals("Barista", LeaderBoardTest.shown(profile.tvProfileDesignation));
        // the attribute rows, each label with its value
        for (String[] row : new String[][] {{"About me", "Latte art."}, {"Phone", "+1 555 0103"}, {"Department", "Main Street store"}, {"Location", "Main Street"}}) {
            android.view.View label = LeaderBoardTest.find(profile.rvUserDetails, row[0]);
            assertTrue(row[0] + " not on screen", label != null);
            assertTrue(row[0] + " without " + row[1], ContentDetailTest.shows((android.view.View) label.getParent(), row[1]));
        }

        assertFalse(Session.get(standIn.backend, "user/3").getAsJsonObject().get("flagged").getAsBoolean());
        // the toolbar's flag item opens the report sheet; the user writes why and sends it
        assertTrue(profile.toolbar.getMenu().findItem(ViewIds.action_flag_profile).isVisible());
        profile.toolbar.getMenu().performIdentifierAction(ViewIds.action_flag_profile, 0);
        assertTrue("no flag sheet", Session.await(() -> d.getSupportFragmentManager().findFragmentByTag(FlagDialog.class.getName()) != null));
        FlagDialog sheet = (FlagDialog) d.getSupportFragmentManager().findFragmentByTag(FlagDialog.class.getName());
        assertTrue(Session.await(() -> sheet.commentInput != null));
        sheet.commentInput.setText("Posts other people's photos");
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
        sheet.sendButton.performClick();
        assertTrue("flag never stored", Session.await(() -> {
            try { return Session.get(standIn.backend, "user/3").getAsJsonObject().get("flagged").getAsBoolean(); } catch (Exception e) { return false; }
        }));
        // a flagged user can't be flagged twice: a toast says so and no sheet opens
        assertTrue(Session.await(() -> d.getSupportFragmentManager().findFragmentByTag(FlagDialog.class.getName()) == null && profile.userData.isFlagged()));
        profile.toolbar.getMenu().performIdentifierAction(ViewIds.action_flag_profile, 0);
        assertEquals(d.getString(StringResources.user_already_flagged), ShadowToast.getTextOfLatestToast());
        Session.await(() -> true); // a sheet would have been added by now
        assertEquals(null, d.getSupportFragmentManager().findFragmentByTag(FlagDialog.class.getName()));
    }
}
