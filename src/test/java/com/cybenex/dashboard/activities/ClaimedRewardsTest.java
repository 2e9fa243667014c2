package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import app.rewards.claim.ClaimedRewardDetailsFragment;
import app.rewards.claim.ClaimedRewardsFragment;
import app.rewards.claim.TangoRewardFragment;
import app.survey.question.TextAnswerFragment;
import com.cybenex.app.activities.StandIn;
import com.cybenex.interactions.NewInteraction.SurveyActivity;
import com.cybenex.interactions.NewInteraction.activities.SurveyThankYouActivity;
import com.cybenex.interactions.activities.ActivityInteractionWelcome;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 23, claimed rewards: the profile's claimed list opens a claim's detail; a gift card won by a survey (a claim with a redemption URL) opens the web claim from the thank-you screen. */
@RunWith(RobolectricTestRunner.class)
public class ClaimedRewardsTest {
    @Rule public final StandIn standIn = new StandIn();

    static void tap(View v) {
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
        v.performClick();
    }

    int claim(int rewardId) throws Exception {
        return Session.send(standIn.backend, "POST", "reward/claim", "{\"rewardId\":" + rewardId + ",\"quantity\":1}").getAsJsonObject().get("rewardClaimId").getAsInt();
    }

    void assertDetail(ClaimedRewardDetailsFragment f, String title) throws Exception {
        assertTrue("claim never shown", Session.await(() -> f.claim != null));
        assertEquals(title, f.titleText.getText().toString());
        assertEquals(View.VISIBLE, f.tvPoints.getVisibility());
        assertTrue(f.tvDate.getText().toString(), f.tvDate.getText().toString().startsWith(f.getString(app.resources2.StringResources.claimed_on)));
    }

    @Test
    public void claimedListOpensTheClaim() throws Exception {
        Session.signIn(standIn.backend, "ben@acme.test");
        claim(1);
        AppContentActivity screen = Session.open(AppContentActivity.ScreenType.CLAIMED_REWARD_LIST, new Bundle()); // as the profile's Claimed rewards row does
        ClaimedRewardsFragment list = (ClaimedRewardsFragment) screen.currentFragment;
        assertTrue("claims never listed", Session.await(() -> list.recyclerView.getChildCount() > 0));
        assertEquals("Free coffee", list.claims.get(0).getTitle());
        tap(list.recyclerView.getChildAt(0));
        assertTrue("no claim detail", Session.await(() -> screen.fragmentNavigator.getCurrentFrag() instanceof ClaimedRewardDetailsFragment));
        ClaimedRewardDetailsFragment detail = (ClaimedRewardDetailsFragment) screen.fragmentNavigator.getCurrentFrag();
        assertDetail(detail, "Free coffee");
        assertEquals("One drink at any store", detail.description.getText().toString());
    }

    @Test
    public void surveyGiftCardOpensTheWebClaim() throws Exception {
        Session.signIn(standIn.backend, "ben@acme.test");
        Bundle link = new Bundle();
        link.putInt("SELECTED_INTERACTION_ID", 304); // a check-in whose incentive is a gift card
        AppContentActivity details = Session.open(AppContentActivity.ScreenType.SURVEY_DETAILS, link);
        ActivityInteractionWelcome welcome = Robolectric.buildActivity(ActivityInteractionWelcome.class, shadowOf(details).getNextStartedActivity()).setup().get();
        assertTrue(Session.await(() -> welcome.btnStartInteraction.getVisibility() == View.VISIBLE));
        tap(welcome.btnStartInteraction);
        SurveyActivity form = Robolectric.buildActivity(SurveyActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        assertTrue(Session.await(() -> form.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TextAnswerFragment && f.isResumed())));
        TextAnswerFragment only = (TextAnswerFragment) form.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TextAnswerFragment).findFirst().get();
        only.etAnswerInput.getEditText().setText("All clear");
        tap(only.btnNext); // Submit
        assertTrue("not submitted", Session.await(form::isFinishing));
        SurveyThankYouActivity thanks = Robolectric.buildActivity(SurveyThankYouActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        assertEquals(thanks.getString(app.resources2.StringResources.open_giftcard), thanks.btnNext.getText().toString());
        tap(thanks.btnNext);

        AppContentActivity web = Robolectric.buildActivity(AppContentActivity.class, shadowOf(thanks).getNextStartedActivity()).setup().get();
        TangoRewardFragment tango = (TangoRewardFragment) web.currentFragment;
        int claimId = Session.get(standIn.backend, "reward/claim").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsInt();
        assertEquals("https://giftcards.example/redeem", shadowOf(tango.webView).getLastLoadedUrl());
        assertEquals(String.valueOf(claimId), shadowOf(tango.webView).getLastAdditionalHttpHeaders().get("claimId"));
    }
}
