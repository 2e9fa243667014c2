package app.interaction.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.resources2.HubAppHelper;
import app.util.AppSettings;
import com.cybenex.app.activities.StandIn;
import com.cybenex.dashboard.newmodels.menumodels.AppMenu;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 22, surveys: the Surveys menu's list shows the stand-in's seed survey. */
@RunWith(RobolectricTestRunner.class)
public class SurveyListTest {
    @Rule public final StandIn standIn = new StandIn();

    @Test
    public void surveysMenuListsSeedSurvey() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppSettings.saveSecureString(app, "app_user_access_token",
                JsonParser.parseString(standIn.backend.tokenJson("ben@acme.test")).getAsJsonObject().get("token").getAsString());
        HubAppHelper.resetState(app);
        standIn.backend.pointApp();
        // the seed's "Surveys" menu item, as the menu list delivers it
        AppMenu menu = new Gson().fromJson("{\"id\":5,\"appMenuType\":3,\"label\":\"Surveys\",\"canSubmit\":true}", AppMenu.class);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        InteractionListFragment list = InteractionListFragment.newInstance(menu); // as HubAppHelper opens menu type 3
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        for (int i = 0; i < 200 && !list.isLoaded(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertEquals(1, list.interactions.size()); // only the type-10 survey, not the quiz or the form
        assertEquals("Staff pulse survey", list.interactions.get(0).getTitle());
        assertEquals(1, list.lvInteractions.getAdapter().getItemCount());
    }
}
