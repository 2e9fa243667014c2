package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.resources2.HubAppHelper;
import app.util.AppSettings;
import com.cybenex.app.activities.StandIn;
import com.google.gson.JsonParser;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 21, notifications inbox: a notification the stand-in holds for the user is listed by the notifications tab. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsInboxTest {
    @Rule public final StandIn standIn = new StandIn();

    @Test
    public void storedNotificationIsListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppSettings.saveSecureString(app, "app_user_access_token",
                JsonParser.parseString(standIn.backend.tokenJson("ben@acme.test")).getAsJsonObject().get("token").getAsString());
        HubAppHelper.resetState(app);
        standIn.backend.pointApp();
        standIn.backend.notify("ben@acme.test", "Your shift swap was approved", "", 0);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NotificationsFragment tab = NotificationsFragment.newInstance(); // as DashboardActivity.getRootFragment gives it for tab type 4
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).hide(tab).commitNow();
        host.getSupportFragmentManager().beginTransaction().show(tab).commitNow(); // the tab switch shows it, which fetches
        for (int i = 0; i < 200 && (tab.notifications == null || tab.notifications.isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertEquals(1, tab.notifications.size());
        assertEquals("Your shift swap was approved", tab.notifications.get(0).getMessage());
        assertEquals(1, tab.rvNotifications.getAdapter().getItemCount());
    }
}
