package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.survey.question.DropdownQuestionFragment;
import com.cybenex.app.activities.StandIn;
import com.cybenex.interactions.NewInteraction.SurveyActivity;
import com.cybenex.interactions.NewInteraction.activities.SurveyThankYouActivity;
import com.cybenex.interactions.activities.ActivityInteractionWelcome;
import com.cybenex.interactions.activities.SurveyResultActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 22, quiz: the coffee quiz answered on its pages; the thank-you screen shows the points earned on a pass and none on a fail, and the result screen the stand-in's score. */
@RunWith(RobolectricTestRunner.class)
public class QuizResultTest {
    @Rule public final StandIn standIn = new StandIn();

    static void tap(View v) {
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
        v.performClick();
    }

    /** Opens quiz 302 as a link to it does (survey details, welcome screen, start), picks the given choice on each page, and returns the thank-you screen. */
    SurveyThankYouActivity answer(String... picks) throws Exception {
        Session.signIn(standIn.backend, "ben@acme.test");
        Bundle link = new Bundle();
        link.putInt("SELECTED_INTERACTION_ID", 302);
        AppContentActivity details = Session.open(AppContentActivity.ScreenType.SURVEY_DETAILS, link);
        ActivityInteractionWelcome welcome = Robolectric.buildActivity(ActivityInteractionWelcome.class, shadowOf(details).getNextStartedActivity()).setup().get();
        assertTrue("quiz never shown", Session.await(() -> welcome.btnStartInteraction.getVisibility() == View.VISIBLE));
        tap(welcome.btnStartInteraction);
        SurveyActivity quiz = Robolectric.buildActivity(SurveyActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        for (int i = 0; i < picks.length; i++) {
            int page = i;
            assertTrue("no page " + i, Session.await(() -> quiz.viewPager.getCurrentItem() == page && current(quiz) != null));
            DropdownQuestionFragment f = current(quiz);
            Session.await(() -> f.spAnswers.getOnItemSelectedListener() != null); // the listener comes 1 s after the page
            for (int a = 1; a < f.answers.size(); a++) if (f.answers.get(a).getAnswerText().equals(picks[i])) f.spAnswers.setSelection(a);
            Session.await(() -> f.selectedAnswer != null);
            tap(f.btnNext);
        }
        assertTrue("quiz not submitted", Session.await(quiz::isFinishing));
        return Robolectric.buildActivity(SurveyThankYouActivity.class, shadowOf(quiz).getNextStartedActivity()).setup().get();
    }

    static DropdownQuestionFragment current(SurveyActivity quiz) {
        for (Fragment f : quiz.getSupportFragmentManager().getFragments()) {
            if (f instanceof DropdownQuestionFragment && f.isResumed() && f.getView() != null && ((DropdownQuestionFragment) f).viewModel.getQuestion().getId() == quiz.pagerAdapter.questions.get(quiz.viewPager.getCurrentItem()).getId()) return (DropdownQuestionFragment) f;
        }
        return null;
    }

    SurveyResultActivity result(SurveyThankYouActivity thanks) {
        assertEquals(View.VISIBLE, thanks.llResult.getVisibility());
        tap(thanks.llResult);
        return Robolectric.buildActivity(SurveyResultActivity.class, shadowOf(thanks).getNextStartedActivity()).setup().get();
    }

    int balance() throws Exception {
        return Session.get(standIn.backend, "user/edit").getAsJsonObject().getAsJsonObject("stats").get("pointsBalance").getAsInt();
    }

    @Test
    public void passShowsPointsAndScore() throws Exception {
        SurveyThankYouActivity thanks = answer("Yemen", "30 ml", "Arabica"); // the last needs Robusta too
        assertEquals("Quiz done", thanks.tvMessage.getText().toString());
        assertEquals(View.VISIBLE, thanks.llPointLayout.getVisibility());
        assertEquals("30\nPTS", thanks.tvPoints.getText().toString());
        SurveyResultActivity score = result(thanks);
        assertEquals("2", score.tvPointsEarned.getText().toString());
        assertEquals("1", score.tvPointsRedeemed.getText().toString());
        assertEquals(340 + 30, balance());
    }

    @Test
    public void failEarnsNoPoints() throws Exception {
        SurveyThankYouActivity thanks = answer("Brazil", "150 ml", "Oolong");
        assertEquals(View.GONE, thanks.llPointLayout.getVisibility());
        SurveyResultActivity score = result(thanks);
        assertEquals("0", score.tvPointsEarned.getText().toString());
        assertEquals("3", score.tvPointsRedeemed.getText().toString());
        assertEquals(340, balance());
    }
}
