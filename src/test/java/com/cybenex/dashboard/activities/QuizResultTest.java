/*
 * Takes a three-page quiz from the Quizzes menu and checks what follows for a pass, a fail and a
 * mixed set of answers. answer walks the menu list, the welcome screen and the SurveyActivity
 * pages, submits on the last page, and returns the thank-you activity it starts. The tests then
 * open that screen's result, Summary and Submissions views and compare rows with ASKED. balance
 * reads the points from the backend, so scores are checked both on screen and where they are held.
 */
package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.interaction.list.InteractionListFragment;
import app.interaction.summary.SummaryFragment;
import app.resources2.ViewIds;
import app.survey.question.DropdownQuestionFragment;
import app.survey.question.SelectableQuestionFragment;
import app.survey.question.SubmissionListFragment;
import com.cybenex.app.activities.StandIn;
import com.cybenex.interactions.NewInteraction.SurveyActivity;
import com.cybenex.interactions.NewInteraction.activities.SurveyThankYouActivity;
import com.cybenex.interactions.activities.ActivityInteractionWelcome;
import com.cybenex.interactions.activities.SurveyResultActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Quiz: the coffee quiz taken from the Quizzes menu; both right species picked on the last page make it all right, the thank-you screen shows the message, the points of a pass and its rows, and its Summary and Submissions open, the submission with the answers given; a fail earns nothing. */
@RunWith(RobolectricTestRunner.class)
public class QuizResultTest {
    /**
     * As a JUnit rule it wraps each test; balance reads its backend.
     */
    @Rule public final StandIn standIn = new StandIn();
    /**
     * Row i of both the result list and the submission list is compared with ASKED[i], so this
     * order is the order the quiz asks.
     */
    static final String[] ASKED = {"Where was coffee first drunk?", "An espresso shot is about", "Which are coffee species?"};

    /** Takes quiz 302 from the Quizzes menu: picks on the two dropdown pages, then taps each of the rest on the last page, and submits. */
    SurveyThankYouActivity answer(String first, String second, String... species) throws Exception {
        DashboardActivity d = Session.start(standIn, "ben@acme.test");
        InteractionListFragment list = Taps.menu(d, "Quizzes", InteractionListFragment.class);
        // The quiz list loads asynchronously; tapping "Take" before any row exists would find
        // nothing.
        assertTrue(Session.await(() -> list.lvInteractions.getChildCount() > 0));
        Taps.tap(list.lvInteractions, "Take");
        ActivityInteractionWelcome welcome = Taps.next(d, ActivityInteractionWelcome.class);
        assertTrue("quiz never shown", Session.await(() -> welcome.btnStartInteraction.getVisibility() == View.VISIBLE));
        Session.tap(welcome.btnStartInteraction);
        SurveyActivity quiz = Taps.next(welcome, SurveyActivity.class);
        // The first two pages are dropdowns with one pick each; Taps.page runs inside the loop so
        // each pass gets the page now showing, not the one just left.
        for (String pick : new String[]{first, second}) {
            DropdownQuestionFragment page = Taps.page(quiz, DropdownQuestionFragment.class);
            Taps.pick(page, pick);
            Session.tap(page.btnNext);
        }
        SelectableQuestionFragment last = Taps.page(quiz, SelectableQuestionFragment.class); // "Which are coffee species?"
        // Every species passed is tapped in turn, so a test can select one or several answers on
        // this page.
        for (String s : species) Taps.tap(last.answerList, s);
        // The button reading Submit rather than Next confirms the loop reached the final page.
        assertEquals(quiz.getString(app.resources2.StringResources.submit), last.btnNext.getText().toString());
        Session.tap(last.btnNext);
        // Submitting finishes the quiz activity; the thank-you screen is then taken from what the
        // quiz started.
        assertTrue("quiz not submitted", Session.await(quiz::isFinishing));
        return Taps.next(quiz, SurveyThankYouActivity.class);
    }

    /**
     * Reads stats.pointsBalance from the user/edit response, so points are checked at the backend,
     * not on screen.
     */
    int balance() throws Exception {
        return Session.get(standIn.backend, "user/edit").getAsJsonObject().getAsJsonObject("stats").get("pointsBalance").getAsInt();
    }

    @Test
    public void bothSpeciesMakeItAllRight() throws Exception {
        SurveyThankYouActivity thanks = answer("Yemen", "30 ml", "Arabica", "Robusta");
        assertNotNull(Taps.showing(thanks.tvMessage, "Quiz done"));
        // The point layout shows the points over "PTS", joined by a newline.
        assertNotNull(Taps.showing(thanks.llPointLayout, "30\nPTS"));
        // A positive height shows the points view was laid out, not only given text.
        assertTrue(thanks.tvPoints.getHeight() > 0);
        assertTrue(thanks.llSummary.isShown() && thanks.llSubmission.isShown() && thanks.btnNext.isShown());
        Session.tap(thanks.llResult);
        SurveyResultActivity score = Taps.next(thanks, SurveyResultActivity.class);
        // With all three answers right, the earned field reads 3 and the redeemed field reads 0.
        assertEquals("3", score.tvPointsEarned.getText().toString()); // right
        assertEquals("0", score.tvPointsRedeemed.getText().toString()); // wrong
        assertNotNull(Taps.showing(score.rvResult.getChildAt(0), "Q.1"));
        for (int i = 0; i < 3; i++) assertNotNull(ASKED[i], Taps.showing(score.rvResult.getChildAt(i), ASKED[i])); // in the order asked
        // The pass adds the 30 shown above: 340 + 30 = 370.
        assertEquals(340 + 30, balance());
    }

    @Test
    public void failEarnsNoPoints() throws Exception {
        // Every answer is wrong here: 0 right, 3 wrong, no point layout, and the balance stays at
        // 340.
        SurveyThankYouActivity thanks = answer("Brazil", "150 ml", "Oolong");
        assertEquals(View.GONE, thanks.llPointLayout.getVisibility());
        Session.tap(thanks.llResult);
        SurveyResultActivity score = Taps.next(thanks, SurveyResultActivity.class);
        assertEquals("0", score.tvPointsEarned.getText().toString());
        assertEquals("3", score.tvPointsRedeemed.getText().toString());
        assertEquals(340, balance());
    }

    @Test
    public void summaryAndSubmissionsOpenFromTheThankYouScreen() throws Exception {
        // The answers are mixed; this test checks only that Summary and Submissions open and echo
        // the answers given, not the score.
        SurveyThankYouActivity thanks = answer("Yemen", "150 ml", "Arabica");
        Session.tap(thanks.llSummary);
        AppContentActivity summary = Taps.next(thanks, AppContentActivity.class);
        // The instanceof test short-circuits before the cast; the summary counts as shown only
        // once its web view has loaded a URL.
        assertTrue("no summary", Session.await(() -> summary.currentFragment instanceof SummaryFragment && shadowOf(((SummaryFragment) summary.currentFragment).webView).getLastLoadedUrl() != null));
        SummaryFragment s = (SummaryFragment) summary.currentFragment;
        assertNotNull(Taps.showing(s.view.findViewById(ViewIds.app_bar), "Coffee quiz")); // the toolbar it styles
        // The URL is also the failure message; it must contain the quiz's id, 302.
        assertTrue(shadowOf(s.webView).getLastLoadedUrl(), shadowOf(s.webView).getLastLoadedUrl().contains("302"));

        SubmissionListFragment list = submissions(thanks);
        assertNotNull(Taps.showing(list.view.findViewById(ViewIds.app_bar), "Coffee quiz"));
        assertNotNull(Taps.showing(list.rvSurveySubmission, "Ben Baker"));
        ViewGroup asked = list.rvSurveySubmission.getChildAt(0).findViewById(ViewIds.llQuestions);
        // Submission rows prefix each question with "Q. ", while result rows above begin "Q.1".
        for (int i = 0; i < 3; i++) assertNotNull(ASKED[i], Taps.showing(asked.getChildAt(i), "Q. " + ASKED[i])); // in the order asked
        for (String given : new String[]{"Yemen", "150 ml", "Arabica"}) assertNotNull(given + " not shown", Taps.showing(list.rvSurveySubmission, given));
    }

    /** The thank-you screen's Submissions tapped: the list it opens, once it shows a submission. */
    static SubmissionListFragment submissions(SurveyThankYouActivity thanks) throws Exception {
        Session.tap(thanks.llSubmission);
        AppContentActivity submissions = Taps.next(thanks, AppContentActivity.class);
        // The instanceof test guards the cast, and the wait also needs at least one drawn row.
        assertTrue("no submissions", Session.await(() -> submissions.currentFragment instanceof SubmissionListFragment
                && ((SubmissionListFragment) submissions.currentFragment).rvSurveySubmission.getChildCount() > 0));
        return (SubmissionListFragment) submissions.currentFragment;
    }
}
