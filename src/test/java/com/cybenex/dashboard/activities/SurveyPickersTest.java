package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.HubAppHelper;
import app.resources2.StringResources;
import app.survey.question.PickQuestionFragment;
import app.survey.question.QuestionInfoFragment;
import app.survey.question.TextAnswerFragment;
import com.cybenex.app.activities.StandIn;
import com.cybenex.base.model.UserData;
import com.cybenex.interactions.NewInteraction.SurveyActivity;
import com.cybenex.interactions.NewInteraction.activities.SearchDepartmentListActivity;
import com.cybenex.interactions.NewInteraction.activities.SearchLocationListActivity;
import com.cybenex.interactions.NewInteraction.activities.SurveyPickReporteesActivity;
import com.cybenex.interactions.NewInteraction.models.AnswerSubmissionModel;
import com.cybenex.interactions.NewInteraction.models.InteractionDetailsModel;
import com.cybenex.interactions.activities.ActivityInteractionWelcome;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 22, pickers: the shift swap form's user, location and department questions take what their pickers return (the department picker's under the location key, within the question's pick count), and the stand-in holds the picks; a manager's picked reportee is whom the survey is submitted for. */
@RunWith(RobolectricTestRunner.class)
public class SurveyPickersTest {
    @Rule public final StandIn standIn = new StandIn();
    SurveyActivity form;

    static void tap(View v) {
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
        v.performClick();
    }

    static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Taps the row of a shown list that shows the text. */
    static boolean tapRow(View v, String text) {
        if (v instanceof RecyclerView && v.isShown()) {
            for (int i = 0; i < ((RecyclerView) v).getChildCount(); i++) if (shows(((RecyclerView) v).getChildAt(i), text)) { tap(((RecyclerView) v).getChildAt(i)); return true; }
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tapRow(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** The welcome screen the intent opens, then its start button. */
    void start(Intent toWelcome) throws Exception {
        ActivityInteractionWelcome welcome = Robolectric.buildActivity(ActivityInteractionWelcome.class, toWelcome).setup().get();
        assertTrue(Session.await(() -> welcome.btnStartInteraction.getVisibility() == View.VISIBLE));
        tap(welcome.btnStartInteraction);
        form = Robolectric.buildActivity(SurveyActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
    }

    <T extends QuestionInfoFragment> T page(int i, Class<T> type) throws Exception {
        assertTrue("no page " + i, Session.await(() -> form.viewPager.getCurrentItem() == i));
        return type.cast(form.getSupportFragmentManager().getFragments().stream().filter(f -> type.isInstance(f) && f.isResumed()
                && ((QuestionInfoFragment) f).viewModel.getQuestion().getId() == form.pagerAdapter.questions.get(i).getId()).findFirst().get());
    }

    /** Runs the picker the page started until its Done, and hands its result back to the form. */
    void pickWith(Class<? extends Activity> picker, java.util.function.Function<Activity, View> done, String choice) throws Exception {
        Intent started = shadowOf(form).getNextStartedActivity();
        assertEquals(picker.getName(), started.getComponent().getClassName());
        Activity p = Robolectric.buildActivity(picker, started).setup().get();
        assertTrue(choice + " never listed", Session.await(() -> tapRow(p.getWindow().getDecorView(), choice)));
        tap(done.apply(p));
        assertTrue(p.isFinishing());
        shadowOf(form).receiveResult(started, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
    }

    @Test
    public void pickedAnswersReachStandIn() throws Exception {
        Session.signIn(standIn.backend, "ben@acme.test");
        Bundle link = new Bundle();
        link.putInt("SELECTED_INTERACTION_ID", 303);
        start(shadowOf(Session.open(AppContentActivity.ScreenType.SURVEY_DETAILS, link)).getNextStartedActivity());

        TextAnswerFragment day = page(0, TextAnswerFragment.class);
        day.etAnswerInput.getEditText().setText("Friday");
        tap(day.btnNext);

        PickQuestionFragment who = page(1, PickQuestionFragment.class);
        tap(who.llPickBottomLayout); // the user list (people part) returns its pick as below
        Intent userList = shadowOf(form).getNextStartedActivity();
        ArrayList<UserData> users = new ArrayList<>();
        users.add(new UserData());
        users.get(0).setId(3);
        shadowOf(form).receiveResult(userList, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_user_list", users));
        assertEquals(View.VISIBLE, who.rvUserList.getVisibility());
        tap(who.btnNext);

        PickQuestionFragment where = page(2, PickQuestionFragment.class);
        tap(where.llPickBottomLayout);
        pickWith(SearchLocationListActivity.class, p -> ((SearchLocationListActivity) p).fragment.doneButton, "Depot");
        tap(where.btnNext);

        PickQuestionFragment dept = page(3, PickQuestionFragment.class);
        tap(dept.llPickBottomLayout);
        pickWith(SearchDepartmentListActivity.class, p -> ((SearchDepartmentListActivity) p).fragment.btnDone, "Main Street store");
        assertEquals(1, dept.selectedDepartments.size());
        tap(dept.btnNext); // Submit on the last page
        assertTrue("form not submitted", Session.await(form::isFinishing));

        String answers = Session.get(standIn.backend, "forms/303/submissions").getAsJsonArray().get(0).toString();
        for (String picked : new String[]{"Cara Cole", "Depot", "Main Street store"}) assertTrue(answers, answers.contains("\"answerText\":\"" + picked + "\""));
    }

    @Test
    public void reporteePickedIsWhoTheSurveyIsFor() throws Exception {
        Session.signIn(standIn.backend, "ben@acme.test");
        InteractionDetailsModel pulse = new Gson().fromJson(Session.get(standIn.backend, "forms/301"), InteractionDetailsModel.class);
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        HubAppHelper.openInteraction(feed, pulse); // as a survey card or link opens it; managers may answer it for a reportee
        SurveyPickReporteesActivity who = Robolectric.buildActivity(SurveyPickReporteesActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        assertTrue("no reportees", Session.await(who::isLoaded));
        int cara = who.reporteeAdapter.getPosition("Cara Cole");
        who.lvReportees.performItemClick(who.lvReportees.getChildAt(cara), cara, cara);
        tap(who.btnNext);
        start(shadowOf(who).getNextStartedActivity());
        assertEquals(form.getString(StringResources.submitting_for) + " Cara Cole", form.tvName.getText().toString());
        for (int[] qa : new int[][]{{1, 24}, {2, 31}}) { // the required scale and choice, picked on their pages
            AnswerSubmissionModel a = new AnswerSubmissionModel();
            a.setQuestionId(qa[1] / 10);
            a.setAnswerIds(java.util.Arrays.asList(qa[1]));
            form.pagerAdapter.questions.get(qa[0]).addSubmission(a);
        }
        form.submitAnswers();
        assertTrue("not submitted", Session.await(form::isFinishing));
        assertTrue(Session.get(standIn.backend, "forms/301/submissions").toString().contains("\"firstName\":\"Cara\""));
    }
}
