package com.cybenex.interactions.NewInteraction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.interaction.list.InteractionListFragment;
import app.resources2.HubAppHelper;
import app.survey.question.QuestionInfoFragment;
import app.survey.question.TextAnswerFragment;
import app.util.AppSettings;
import com.cybenex.app.activities.StandIn;
import com.cybenex.dashboard.newmodels.menumodels.AppMenu;
import com.cybenex.interactions.NewInteraction.models.InteractionDetailsModel;
import com.cybenex.interactions.NewInteraction.models.QuestionModel;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 22, surveys: the pulse survey picked from the Surveys list is answered on SurveyActivity; the stand-in holds a submitted text answer, and an unanswered required question doesn't move on. */
@RunWith(RobolectricTestRunner.class)
public class SurveySubmitTest {
    @Rule public final StandIn standIn = new StandIn();
    String token;
    SurveyActivity screen;

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    @Before
    public void openSurvey() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        token = JsonParser.parseString(standIn.backend.tokenJson("ben@acme.test")).getAsJsonObject().get("token").getAsString();
        AppSettings.saveSecureString(app, "app_user_access_token", token);
        HubAppHelper.resetState(app);
        standIn.backend.pointApp();
        AppMenu menu = new Gson().fromJson("{\"id\":5,\"appMenuType\":3,\"label\":\"Surveys\",\"canSubmit\":true}", AppMenu.class);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        InteractionListFragment list = InteractionListFragment.newInstance(menu);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        await(list::isLoaded);
        InteractionDetailsModel survey = list.interactions.get(0);
        // the extras ActivityInteractionWelcome.launchSurvey passes
        Intent intent = new Intent(app, SurveyActivity.class);
        intent.putExtra("SELECTED_INTERACTION_ID", survey.getId());
        intent.putExtra("LABEL", survey.getTitle());
        intent.putExtra("SURVEY_DATA_RESULT", survey);
        screen = Robolectric.buildActivity(SurveyActivity.class, intent).setup().get();
    }

    QuestionInfoFragment page(int i) {
        screen.viewPager.setCurrentItem(i, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the click debounce of a fresh clock
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof QuestionInfoFragment && f.isResumed() && ((QuestionInfoFragment) f).viewModel.getQuestion() == screen.pagerAdapter.questions.get(i)) return (QuestionInfoFragment) f;
        }
        throw new AssertionError("no page " + i);
    }

    String submissions() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(standIn.backend.url() + "/forms/301/submissions").openConnection();
        c.setRequestProperty("Authorization", "Bearer " + token);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void textAnswerReachesStandIn() throws Exception {
        // the scale and the choice picked on their pages
        QuestionModel week = screen.pagerAdapter.questions.get(1), need = screen.pagerAdapter.questions.get(2);
        com.cybenex.interactions.NewInteraction.models.AnswerSubmissionModel a = new com.cybenex.interactions.NewInteraction.models.AnswerSubmissionModel();
        a.setQuestionId(2); a.setAnswerIds(Arrays.asList(24)); week.addSubmission(a);
        com.cybenex.interactions.NewInteraction.models.AnswerSubmissionModel b = new com.cybenex.interactions.NewInteraction.models.AnswerSubmissionModel();
        b.setQuestionId(3); b.setAnswerIds(Arrays.asList(31)); need.addSubmission(b);
        TextAnswerFragment text = (TextAnswerFragment) page(3); // "What went well?"
        text.etAnswerInput.getEditText().setText("  The new rota  ");
        text.btnNext.performClick();
        await(() -> screen.viewPager.getCurrentItem() == 4);
        assertEquals(4, screen.viewPager.getCurrentItem());
        screen.submitAnswers(); // what goNext does past the last page
        await(screen::isFinishing);
        String held = submissions();
        assertTrue(held, held.contains("The new rota\""));
    }

    static boolean shows(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void requiredChoiceLeftEmptyIsRefused() throws Exception {
        QuestionInfoFragment need = page(2); // "I have what I need to do my job", required
        need.btnNext.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, screen.viewPager.getCurrentItem());
        assertEquals(null, need.viewModel.getQuestion().getAnswerSubmission());
        assertTrue("no mandatory alert", shows(screen.getWindow().getDecorView(), screen.getString(app.resources2.StringResources.survey_mandatory_alert_msg)));
        assertFalse(submissions().contains("submittedOn"));
    }
}
