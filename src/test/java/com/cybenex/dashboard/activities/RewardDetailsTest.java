/*
 * Opens a reward from the Rewards menu and claims it as two users, one holding enough points and
 * one holding none. open waits through the list and the detail load before returning the detail
 * fragment. After each claim, balance and the reward/claim list read from the backend show whether
 * the claim changed anything.
 */
package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.rewards.claim.ClaimRewardsFragment;
import app.rewards.claim.RewardDetailsFragment;
import com.cybenex.app.activities.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Rewards: a reward picked from the Rewards menu shows its detail and is claimed; the claim takes the points, and is refused a user short of them. */
@RunWith(RobolectricTestRunner.class)
public class RewardDetailsTest {
    @Rule public final StandIn standIn = new StandIn();

    /**
     * Waits for the reward's name in the list, taps it, then waits for both the detail fragment
     * and its reward field, so the caller reads filled views.
     */
    RewardDetailsFragment open(String email, String reward) throws Exception {
        DashboardActivity d = Session.start(standIn, email);
        ClaimRewardsFragment list = Taps.menu(d, "Rewards", ClaimRewardsFragment.class);
        assertTrue("rewards never listed", Session.await(() -> Taps.showing(list.view, reward) != null));
        Taps.tap(list.view, reward);
        assertTrue("reward never shown", Session.await(() -> Taps.shown(d, RewardDetailsFragment.class) != null && Taps.shown(d, RewardDetailsFragment.class).reward != null));
        return Taps.shown(d, RewardDetailsFragment.class);
    }

    int balance() throws Exception {
        // Reads stats.pointsBalance from user/edit, so the deduction is checked at the backend.
        return Session.get(standIn.backend, "user/edit").getAsJsonObject().getAsJsonObject("stats").get("pointsBalance").getAsInt();
    }

    @Test
    public void claimTakesThePoints() throws Exception {
        RewardDetailsFragment f = open("ben@acme.test", "Free coffee");
        assertEquals("Free coffee", f.tvTitle.getText().toString());
        assertEquals("50", f.tvPoints.getText().toString());
        assertEquals("One drink at any store", f.tvDescription.getText().toString());
        Session.tap(f.btnClaim);
        assertTrue("no claim message", Session.await(() -> "Show this at the counter".equals(ShadowToast.getTextOfLatestToast())));
        // The 50 shown on the detail is taken: 340 - 50 = 290.
        assertEquals(340 - 50, balance());
        // Exactly one claim is stored.
        assertEquals(1, Session.get(standIn.backend, "reward/claim").getAsJsonArray().size());
    }

    @Test
    public void userShortOfPointsIsRefused() throws Exception {
        RewardDetailsFragment f = open("eve@acme.test", "Free coffee");
        Session.tap(f.btnClaim);
        // the stand-in's 400 is shown as an alert with its errorMessage
        assertTrue("no refusal shown", Session.await(() -> ShadowDialog.getLatestDialog() != null));
        // android.R.id.message is the standard AlertDialog message view.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Not enough points: 50 needed, 0 available", message.getText().toString());
        // A balance still at 0 and an empty claim list show that the refusal changed nothing.
        assertEquals(0, balance());
        assertEquals(0, Session.get(standIn.backend, "reward/claim").getAsJsonArray().size());
    }
}
