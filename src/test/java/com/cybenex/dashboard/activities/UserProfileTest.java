package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;

import app.dialogs.FlagDialog;
import app.feed.ProfileFragment;
import app.helpers.AppUtils;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import com.cybenex.app.activities.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 26, user profile: a colleague's profile opened as a tapped name opens it shows them; flagging them reaches the stand-in, and only once. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {
    @Rule public final StandIn standIn = new StandIn();

    @Test
    public void colleagueProfileShowsAndFlagReachesStandIn() throws Exception {
        Session.signIn(standIn.backend, "dan@acme.test");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.openUserProfile(from, 3, null, true); // Cara, as a tapped name or search row opens her
        Intent intent = shadowOf(from).getNextStartedActivity();
        AppContentActivity screen = Robolectric.buildActivity(AppContentActivity.class, intent).setup().get();
        ProfileFragment profile = (ProfileFragment) screen.currentFragment;
        assertTrue("profile never shown", Session.await(() -> profile.userData != null && profile.tvProfileName.isShown()));
        assertEquals("Cara Cole", profile.tvProfileName.getText().toString());
        assertTrue(ContentDetailTest.shows(profile.rootView, "Barista"));
        assertFalse(Session.get(standIn.backend, "user/3").getAsJsonObject().get("flagged").getAsBoolean());
        // the toolbar's flag item opens the report sheet; the user writes why and sends it
        assertTrue(profile.toolbar.getMenu().findItem(ViewIds.action_flag_profile).isVisible());
        profile.toolbar.getMenu().performIdentifierAction(ViewIds.action_flag_profile, 0);
        assertTrue("no flag sheet", Session.await(() -> screen.getSupportFragmentManager().findFragmentByTag(FlagDialog.class.getName()) != null));
        FlagDialog sheet = (FlagDialog) screen.getSupportFragmentManager().findFragmentByTag(FlagDialog.class.getName());
        assertTrue(Session.await(() -> sheet.commentInput != null));
        sheet.commentInput.setText("Posts other people's photos");
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
        sheet.sendButton.performClick();
        assertTrue("flag never stored", Session.await(() -> {
            try { return Session.get(standIn.backend, "user/3").getAsJsonObject().get("flagged").getAsBoolean(); } catch (Exception e) { return false; }
        }));
        // a flagged user can't be flagged twice: a toast says so and no sheet opens
        assertTrue(Session.await(() -> screen.getSupportFragmentManager().findFragmentByTag(FlagDialog.class.getName()) == null && profile.userData.isFlagged()));
        profile.toolbar.getMenu().performIdentifierAction(ViewIds.action_flag_profile, 0);
        assertEquals(screen.getString(StringResources.user_already_flagged), ShadowToast.getTextOfLatestToast());
        Session.await(() -> true); // a sheet would have been added by now
        assertEquals(null, screen.getSupportFragmentManager().findFragmentByTag(FlagDialog.class.getName()));
    }
}
