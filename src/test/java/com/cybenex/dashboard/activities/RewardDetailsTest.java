package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import app.rewards.claim.RewardDetailsFragment;
import com.cybenex.app.activities.StandIn;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 23, rewards: a seed reward's detail screen, claimed; the claim takes the points, and is refused a user short of them. */
@RunWith(RobolectricTestRunner.class)
public class RewardDetailsTest {
    @Rule public final StandIn standIn = new StandIn();

    RewardDetailsFragment open(String email, int rewardId) throws Exception {
        Session.signIn(standIn.backend, email);
        Bundle b = new Bundle();
        b.putInt("EXTRA_REWARD_ID", rewardId);
        AppContentActivity screen = Session.open(AppContentActivity.ScreenType.REWARD_DETAILS, b);
        RewardDetailsFragment f = (RewardDetailsFragment) screen.currentFragment;
        assertTrue("reward never shown", Session.await(() -> f.reward != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the claim button's debounce window
        return f;
    }

    int balance() throws Exception {
        return Session.get(standIn.backend, "user/edit").getAsJsonObject().getAsJsonObject("stats").get("pointsBalance").getAsInt();
    }

    @Test
    public void claimTakesThePoints() throws Exception {
        RewardDetailsFragment f = open("ben@acme.test", 1);
        assertEquals("Free coffee", f.tvTitle.getText().toString());
        assertEquals("50", f.tvPoints.getText().toString());
        assertEquals("One drink at any store", f.tvDescription.getText().toString());
        assertTrue(f.btnClaim.isEnabled());
        f.btnClaim.performClick();
        assertTrue("no claim message", Session.await(() -> "Show this at the counter".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(340 - 50, balance());
        assertEquals(1, Session.get(standIn.backend, "reward/claim").getAsJsonArray().size());
    }

    @Test
    public void userShortOfPointsIsRefused() throws Exception {
        RewardDetailsFragment f = open("eve@acme.test", 1);
        f.btnClaim.performClick();
        // the stand-in's 400 is shown as an alert with its errorMessage
        assertTrue("no refusal shown", Session.await(() -> ShadowDialog.getLatestDialog() != null));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Not enough points: 50 needed, 0 available", message.getText().toString());
        assertEquals(0, balance());
        assertEquals(0, Session.get(standIn.backend, "reward/claim").getAsJsonArray().size());
    }
}
