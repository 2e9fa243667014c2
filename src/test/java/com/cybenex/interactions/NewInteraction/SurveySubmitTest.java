package com.cybenex.interactions.NewInteraction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.interaction.list.InteractionListFragment;
import app.survey.question.DropdownQuestionFragment;
import app.survey.question.QuestionInfoFragment;
import app.survey.question.SelectableQuestionFragment;
import app.survey.question.TextAnswerFragment;
import com.cybenex.app.activities.StandIn;
import com.cybenex.dashboard.activities.DashboardActivity;
import com.cybenex.dashboard.activities.Session;
import com.cybenex.dashboard.activities.Taps;
import com.cybenex.interactions.NewInteraction.activities.SurveyPickReporteesActivity;
import com.cybenex.interactions.activities.ActivityInteractionWelcome;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 22, surveys: the pulse survey answered by taps from the Surveys menu; the stand-in holds the text answer and the perks picked together on one page, and a required question left unanswered doesn't move on. */
@RunWith(RobolectricTestRunner.class)
public class SurveySubmitTest {
    @Rule public final StandIn standIn = new StandIn();

    /** Surveys menu, Take, answered for oneself, the welcome screen's start. */
    SurveyActivity openSurvey() throws Exception {
        DashboardActivity d = Session.start(standIn, "ben@acme.test");
        InteractionListFragment list = Taps.menu(d, "Surveys", InteractionListFragment.class);
        assertTrue(Session.await(() -> list.lvInteractions.getChildCount() > 0));
        Taps.tap(list.lvInteractions, "Take");
        SurveyPickReporteesActivity who = Taps.next(d, SurveyPickReporteesActivity.class);
        assertTrue(Session.await(who::isLoaded));
        Session.tap(who.btnContinue);
        ActivityInteractionWelcome welcome = Taps.next(who, ActivityInteractionWelcome.class);
        assertTrue(Session.await(() -> welcome.btnStartInteraction.getVisibility() == View.VISIBLE));
        Session.tap(welcome.btnStartInteraction);
        SurveyActivity survey = Taps.next(welcome, SurveyActivity.class);
        Session.tap(Taps.page(survey, QuestionInfoFragment.class).btnNext); // past the intro
        return survey;
    }

    /** What the stand-in holds as the submission's answers to a question. */
    List<String> held(int questionId) throws Exception {
        List<String> answers = new ArrayList<>();
        for (JsonElement q : Session.get(standIn.backend, "forms/301/submissions").getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("questions")) {
            if (q.getAsJsonObject().get("id").getAsInt() != questionId) continue;
            for (JsonElement a : q.getAsJsonObject().getAsJsonArray("submittedAnswers")) answers.add(a.getAsJsonObject().get("answerText").getAsString());
        }
        return answers;
    }

    @Test
    public void textAnswerAndPerksReachStandIn() throws Exception {
        SurveyActivity survey = openSurvey();
        DropdownQuestionFragment week = Taps.page(survey, DropdownQuestionFragment.class); // "How was your week?", required
        Taps.pick(week, "4");
        Session.tap(week.btnNext);
        DropdownQuestionFragment need = Taps.page(survey, DropdownQuestionFragment.class); // "I have what I need to do my job", required
        Taps.pick(need, "Agree");
        Session.tap(need.btnNext);
        TextAnswerFragment well = Taps.page(survey, TextAnswerFragment.class); // "What went well?"
        well.etAnswerInput.getEditText().setText("  The new rota  ");
        Session.tap(well.btnNext);
        SelectableQuestionFragment perks = Taps.page(survey, SelectableQuestionFragment.class); // "Which perks do you use?", several
        Taps.tap(perks.answerList, "Gym");
        Taps.tap(perks.answerList, "Bike scheme");
        Session.tap(perks.btnNext);
        while (!survey.isFinishing()) { // the rest skipped, the last skip submits
            int at = survey.viewPager.getCurrentItem();
            Session.tap(Taps.page(survey, QuestionInfoFragment.class).btnSkip);
            assertTrue("stuck on page " + at, Session.await(() -> survey.isFinishing() || survey.viewPager.getCurrentItem() > at));
        }
        assertEquals(1, Session.get(standIn.backend, "forms/301/submissions").getAsJsonArray().size());
        assertEquals(List.of("The new rota"), held(4));
        assertEquals(List.of("Gym", "Bike scheme"), held(5));
        assertEquals(List.of("Agree"), held(3));
    }

    @Test
    public void requiredQuestionLeftUnansweredIsRefused() throws Exception {
        SurveyActivity survey = openSurvey();
        DropdownQuestionFragment week = Taps.page(survey, DropdownQuestionFragment.class); // "How was your week?", required
        Session.tap(week.btnNext);
        assertEquals(1, survey.viewPager.getCurrentItem());
        assertNotNull("no alert", Taps.showing(survey.getWindow().getDecorView(), survey.getString(app.resources2.StringResources.survey_mandatory_alert_msg)));
        assertEquals(null, week.viewModel.getQuestion().getAnswerSubmission());
        assertEquals(0, Session.get(standIn.backend, "forms/301/submissions").getAsJsonArray().size());
    }
}
