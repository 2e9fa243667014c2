package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import app.interaction.list.InteractionListFragment;
import app.resources2.StringResources;
import app.survey.question.DropdownQuestionFragment;
import app.survey.question.PickQuestionFragment;
import app.survey.question.QuestionInfoFragment;
import app.survey.question.SubmissionListFragment;
import app.survey.question.TextAnswerFragment;
import com.cybenex.app.activities.StandIn;
import com.cybenex.interactions.NewInteraction.SurveyActivity;
import com.cybenex.interactions.NewInteraction.activities.SearchDepartmentListActivity;
import com.cybenex.interactions.NewInteraction.activities.SearchLocationListActivity;
import com.cybenex.interactions.NewInteraction.activities.SurveyPickReporteesActivity;
import com.cybenex.interactions.NewInteraction.activities.SurveyThankYouActivity;
import com.cybenex.interactions.activities.ActivityInteractionWelcome;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Pickers: the shift swap form from the Forms menu takes its user, location and department picks from their pickers by taps, and its Submissions (on the thank-you screen) show them from the stand-in; a department or location search that matches nothing shows none of the last search's rows; a manager's reportee picked before the pulse survey is whom it is submitted for. */
@RunWith(RobolectricTestRunner.class)
public class SurveyPickersTest {
    @Rule public final StandIn standIn = new StandIn();
    SurveyActivity form;

    /** The welcome screen started, then its start button: the form. */
    void start(Activity from) throws Exception {
        ActivityInteractionWelcome welcome = Taps.next(from, ActivityInteractionWelcome.class);
        assertTrue(Session.await(() -> welcome.btnStartInteraction.getVisibility() == View.VISIBLE));
        Session.tap(welcome.btnStartInteraction);
        form = Taps.next(welcome, SurveyActivity.class);
    }

    /** The shift swap form from the Forms menu, answered as far as its location page: Friday, and Cara picked. */
    void toLocationPage(DashboardActivity d) throws Exception {
        Taps.form(d, "Shift swap request");
        start(d);

        TextAnswerFragment day = Taps.page(form, TextAnswerFragment.class);
        day.etAnswerInput.getEditText().setText("Friday");
        Session.tap(day.btnNext);

        PickQuestionFragment who = Taps.page(form, PickQuestionFragment.class);
        Taps.pickUser(form, who, "Ca", "Cara Cole");
        assertEquals(View.VISIBLE, who.rvUserList.getVisibility());
        Session.tap(who.btnNext);
    }

    @Test
    public void pickedAnswersReachStandIn() throws Exception {
        DashboardActivity d = Session.start(standIn, "ben@acme.test");
        // an earlier request of his with the optional location left empty: its row shows the department after it
        Session.send(standIn.backend, "POST", "forms/303", "{\"answers\":[{\"questionId\":41,\"value\":\"Monday\"},"
                + "{\"questionId\":42,\"userIds\":[3]},{\"questionId\":44,\"departmentIds\":[3]}]}");
        toLocationPage(d);

        PickQuestionFragment where = Taps.page(form, PickQuestionFragment.class);
        Taps.pickWith(form, where, SearchLocationListActivity.class, p -> ((SearchLocationListActivity) p).fragment.doneButton, "Depot");
        Session.tap(where.btnNext);

        PickQuestionFragment dept = Taps.page(form, PickQuestionFragment.class);
        Taps.pickWith(form, dept, SearchDepartmentListActivity.class, p -> ((SearchDepartmentListActivity) p).fragment.btnDone, "Main Street store");
        assertEquals(1, dept.selectedDepartments.size());
        Session.tap(dept.btnNext); // Submit on the last page
        assertTrue("form not submitted", Session.await(form::isFinishing));

        SurveyThankYouActivity thanks = Taps.next(form, SurveyThankYouActivity.class);
        assertFalse("Results offered with nothing to score", thanks.llResult.isShown());
        SubmissionListFragment list = QuizResultTest.submissions(thanks);
        for (String given : new String[]{"Friday", "1. Cara Cole", "1. Depot", "1. Main Street store"}) assertNotNull(given + " not shown", Taps.showing(list.rvSurveySubmission, given));
        list.rvSurveySubmission.scrollToPosition(1); // his earlier request, below
        assertTrue("its department not shown", Session.await(() -> Taps.showing(list.rvSurveySubmission, "1. Logistics") != null));
    }

    @Test
    public void departmentSearchWithNoMatchDropsTheLastSearchsRows() throws Exception {
        DashboardActivity d = Session.start(standIn, "ben@acme.test");
        toLocationPage(d);
        Session.tap(Taps.page(form, PickQuestionFragment.class).btnSkip); // the location, optional
        Session.tap(Taps.page(form, PickQuestionFragment.class).llPickBottomLayout); // the department's picker
        SearchDepartmentListActivity picker = Robolectric.buildActivity(SearchDepartmentListActivity.class, Taps.started(form, SearchDepartmentListActivity.class)).setup().get();
        picker.onQueryTextChange("Main"); // typed into its search box
        Thread.sleep(picker.debounceDelay);
        assertTrue("Main Street store never found", Session.await(() -> Taps.showing(picker.fragment.searchRecyclerView, "Main Street store") != null));
        picker.onQueryTextChange("Mainz"); // one more letter: nothing matches
        Thread.sleep(picker.debounceDelay);
        assertTrue("the last search's row still listed", Session.await(() -> picker.fragment.searchResults.isEmpty() && Taps.showing(picker.fragment.searchRecyclerView, "Main Street store") == null));
    }

    @Test
    public void locationSearchWithNoMatchDropsTheLastSearchsRows() throws Exception {
        DashboardActivity d = Session.start(standIn, "ben@acme.test");
        toLocationPage(d);
        Session.tap(Taps.page(form, PickQuestionFragment.class).llPickBottomLayout); // the location's picker
        SearchLocationListActivity picker = Robolectric.buildActivity(SearchLocationListActivity.class, Taps.started(form, SearchLocationListActivity.class)).setup().get();
        picker.onQueryTextChange("Dep"); // typed into its search box
        Thread.sleep(picker.debounceDelay);
        assertTrue("Depot never found", Session.await(() -> Taps.showing(picker.fragment.searchRecycler, "Depot") != null));
        picker.onQueryTextChange("Depz"); // one more letter: nothing matches
        Thread.sleep(picker.debounceDelay);
        assertTrue("the last search's row still listed", Session.await(() -> picker.fragment.searchResults.isEmpty() && Taps.showing(picker.fragment.searchRecycler, "Depot") == null));
    }

    @Test
    public void reporteePickedIsWhoTheSurveyIsFor() throws Exception {
        DashboardActivity d = Session.start(standIn, "ben@acme.test");
        InteractionListFragment list = Taps.menu(d, "Surveys", InteractionListFragment.class);
        assertTrue(Session.await(() -> list.lvInteractions.getChildCount() > 0));
        Taps.tap(list.lvInteractions, "Take");
        SurveyPickReporteesActivity who = Taps.next(d, SurveyPickReporteesActivity.class);
        assertTrue("no reportees", Session.await(who::isLoaded));
        ListView reportees = who.lvReportees;
        View cara = Taps.showing(reportees, "Cara Cole");
        int at = reportees.indexOfChild(cara);
        reportees.performItemClick(cara, at, reportees.getItemIdAtPosition(at)); // the list's tap on the row
        Session.tap(who.btnNext);
        start(who);
        assertEquals(form.getString(StringResources.submitting_for) + " Cara Cole", form.tvName.getText().toString());
        assertTrue(form.tvName.isShown());
        Session.tap(Taps.page(form, QuestionInfoFragment.class).btnNext); // the intro
        for (String pick : new String[]{"4", "Agree"}) { // the required questions
            DropdownQuestionFragment page = Taps.page(form, DropdownQuestionFragment.class);
            Taps.pick(page, pick);
            Session.tap(page.btnNext);
        }
        while (!form.isFinishing()) { // the rest skipped, the last skip submits
            int page = form.viewPager.getCurrentItem();
            Session.tap(Taps.page(form, QuestionInfoFragment.class).btnSkip);
            assertTrue("stuck on page " + page, Session.await(() -> form.isFinishing() || form.viewPager.getCurrentItem() > page));
        }
        assertTrue(Session.get(standIn.backend, "forms/301/submissions").toString().contains("\"firstName\":\"Cara\""));
    }
}
