package com.cybenex.interactions.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.interaction.list.InteractionListFragment;
import app.resources2.HubAppHelper;
import app.util.AppSettings;
import com.cybenex.app.activities.StandIn;
import com.cybenex.dashboard.newmodels.menumodels.AppMenu;
import com.cybenex.interactions.NewInteraction.SurveyActivity;
import com.cybenex.interactions.NewInteraction.models.InteractionDetailsModel;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 22, surveys: the welcome screen of a survey picked from the list fetches it from the stand-in and its start button opens SurveyActivity. */
@RunWith(RobolectricTestRunner.class)
public class InteractionWelcomeTest {
    @Rule public final StandIn standIn = new StandIn();

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    @Test
    public void startOpensTheSurvey() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppSettings.saveSecureString(app, "app_user_access_token",
                JsonParser.parseString(standIn.backend.tokenJson("ben@acme.test")).getAsJsonObject().get("token").getAsString());
        HubAppHelper.resetState(app);
        standIn.backend.pointApp();
        AppMenu menu = new Gson().fromJson("{\"id\":5,\"appMenuType\":3,\"label\":\"Surveys\",\"canSubmit\":true}", AppMenu.class);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        InteractionListFragment list = InteractionListFragment.newInstance(menu);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        await(list::isLoaded);
        InteractionDetailsModel survey = list.interactions.get(0);
        // the extras InteractionPresenter passes when a card is tapped
        Intent intent = new Intent(app, ActivityInteractionWelcome.class);
        intent.putExtra("SELECTED_INTERACTION_ID", survey.getId());
        intent.putExtra("LABEL", survey.getTitle());
        intent.putExtra("SURVEY_DATA_RESULT", survey);
        ActivityInteractionWelcome welcome = Robolectric.buildActivity(ActivityInteractionWelcome.class, intent).setup().get();
        await(() -> welcome.btnStartInteraction.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, welcome.btnStartInteraction.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the click debounce of a fresh clock
        welcome.btnStartInteraction.performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(SurveyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(301, next.getIntExtra("SELECTED_INTERACTION_ID", 0));
    }
}
