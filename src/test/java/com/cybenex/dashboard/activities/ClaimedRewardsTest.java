package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import app.resources2.StringResources;
import app.resources2.ViewIds;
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
import org.robolectric.RobolectricTestRunner;

/** Claimed rewards: the drawer's Claimed rewards lists a claim under that header and opens its detail with the claim's message; a gift card won by the safety check-in form opens the web claim from the thank-you screen. */
@RunWith(RobolectricTestRunner.class)
public class ClaimedRewardsTest {
    @Rule public final StandIn standIn = new StandIn();

    @Test
    public void claimedListOpensTheClaimWithItsMessage() throws Exception {
        // Sign-in and both claims happen before Session.start, so the claims are already held when
        // the list screen fetches them.
        Session.signIn(standIn.backend, "ben@acme.test");
        Session.send(standIn.backend, "POST", "reward/claim", "{\"rewardId\":1,\"quantity\":1}"); // claimed before
        Session.send(standIn.backend, "POST", "reward/claim", "{\"rewardId\":4,\"quantity\":1}"); // the Gift card
        DashboardActivity d = Session.start(standIn, "ben@acme.test");
        d.drawerLayout.openDrawer(android.view.Gravity.START, false); // as the toolbar's menu button opens it, without the slide that frames would draw
        // The drawer's items may not be laid out at once, so the test polls until the entry shows
        // before tapping it.
        assertTrue("no Claimed rewards in the drawer", Session.await(() -> Taps.showing(d.navigationView, "Claimed rewards") != null));
        Taps.tap(d.navigationView, "Claimed rewards");
        AppContentActivity screen = Taps.next(d, AppContentActivity.class);
        ClaimedRewardsFragment list = (ClaimedRewardsFragment) screen.currentFragment;
        // The recycler fills only after the list's load answers; looking for rows before then
        // would find none.
        assertTrue("claims never listed", Session.await(() -> list.recyclerView.getChildCount() > 0));
        assertNotNull(Taps.showing(list.view.findViewById(ViewIds.app_bar), "Claimed rewards"));
        // The claim posted second, with rewardId 4, is checked by the title its row shows.
        assertNotNull("gift card row has no title", Taps.showing(list.recyclerView, "$10"));
        Taps.tap(list.recyclerView, "Free coffee");
        // Both conditions are needed: the detail fragment can be current before its claim is set,
        // and the cast below relies on both.
        assertTrue("no claim detail", Session.await(() -> screen.fragmentNavigator.getCurrentFrag() instanceof ClaimedRewardDetailsFragment
                && ((ClaimedRewardDetailsFragment) screen.fragmentNavigator.getCurrentFrag()).claim != null));
        ClaimedRewardDetailsFragment detail = (ClaimedRewardDetailsFragment) screen.fragmentNavigator.getCurrentFrag();
        assertNotNull(Taps.showing(detail.view, "Free coffee"));
        assertNotNull(Taps.showing(detail.view, "One drink at any store"));
        assertNotNull(Taps.showing(detail.view, "Show this at the counter"));
        // Only the prefix is compared against the claimed_on string, so the date that follows it
        // is left unchecked.
        assertTrue(detail.tvDate.getText().toString().startsWith(detail.getString(StringResources.claimed_on)));
    }

    @Test
    public void surveyGiftCardOpensTheWebClaim() throws Exception {
        // No claims are posted here; the only claim comes from submitting the form.
        DashboardActivity d = Session.start(standIn, "ben@acme.test");
        Taps.form(d, "Safety check-in");
        ActivityInteractionWelcome welcome = Taps.next(d, ActivityInteractionWelcome.class);
        // The start button is awaited because it becomes visible only after the welcome screen is
        // ready.
        assertTrue(Session.await(() -> welcome.btnStartInteraction.getVisibility() == View.VISIBLE));
        Session.tap(welcome.btnStartInteraction);
        SurveyActivity form = Taps.next(welcome, SurveyActivity.class);
        // The form's current page is taken as a text question; with a single page, its next button
        // is the submit.
        TextAnswerFragment only = Taps.page(form, TextAnswerFragment.class);
        only.etAnswerInput.getEditText().setText("All clear");
        Session.tap(only.btnNext); // Submit
        // The form finishing is the sign that the submission was accepted.
        assertTrue("not submitted", Session.await(form::isFinishing));
        SurveyThankYouActivity thanks = Taps.next(form, SurveyThankYouActivity.class);
        // The button label must equal the open_giftcard string, which is the gift-card path this
        // test follows.
        assertEquals(thanks.getString(StringResources.open_giftcard), thanks.btnNext.getText().toString());
        Session.tap(thanks.btnNext);

        AppContentActivity web = Taps.next(thanks, AppContentActivity.class);
        TangoRewardFragment tango = (TangoRewardFragment) web.currentFragment;
        // Read after submitting; this test made no other claim, so index 0 of the claims list is
        // the one just won.
        int claimId = Session.get(standIn.backend, "reward/claim").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsInt();
        assertEquals("https://giftcards.example/redeem", shadowOf(tango.webView).getLastLoadedUrl());
        // The id travels as a "claimId" header on the page load, compared as its decimal string.
        assertEquals(String.valueOf(claimId), shadowOf(tango.webView).getLastAdditionalHttpHeaders().get("claimId"));
        // The typed answer must be on the backend's submissions for form 304, not only shown on
        // screen.
        assertTrue(Session.get(standIn.backend, "forms/304/submissions").toString().contains("All clear"));
    }
}
