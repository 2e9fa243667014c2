package com.cybenex.app.activities;

import static com.cybenex.dashboard.activities.ContentDetailTest.await;
import static com.cybenex.dashboard.activities.ContentDetailTest.shows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import app.content.detail.ContentDetailFragment;
import app.helpers.AppUtils;
import app.resources2.HubAppHelper;
import app.util.AppSettings;
import com.cybenex.base.model.UserData;
import com.cybenex.dashboard.activities.AppContentActivity;
import com.google.gson.JsonParser;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 32, deep link: a news link opened with a stored session goes from the splash through the dashboard to the content detail. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    @Rule public final StandIn standIn = new StandIn();

    /** The activity the given one started (the content screen if among them), built and run as the system would; null when none. */
    static Activity next(Activity from) throws Exception {
        Intent chosen = null;
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (Intent started; (started = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (chosen == null || AppContentActivity.class.getName().equals(started.getComponent().getClassName())) chosen = started;
            }
            if (chosen != null && AppContentActivity.class.getName().equals(chosen.getComponent().getClassName())) break;
            Thread.sleep(50);
        }
        if (chosen == null) return null;
        return (Activity) Robolectric.buildActivity(Class.forName(chosen.getComponent().getClassName()).asSubclass(Activity.class), chosen).setup().get();
    }

    @Test
    public void newsLinkOpensContentDetail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppSettings.saveSecureString(app, "app_user_access_token",
                JsonParser.parseString(standIn.backend.tokenJson("ben@acme.test")).getAsJsonObject().get("token").getAsString());
        AppSettings.saveBoolean(app, "is_user_logged_in_key", true); // as LoginUserObserver marks it
        UserData ben = new UserData();
        ben.setId(2);
        AppSettings.saveUserData(app, ben); // and the user it stores
        AppUtils.setVersionCode(app); // installed before, so no migration wipes the session
        HubAppHelper.resetState(app);
        AppSettings.isUserLoggedIn = true; // the static LoginUserObserver sets beside the stored flag
        standIn.backend.pointApp();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.localhost/l/n-101"));
        Activity a = Robolectric.buildActivity(SplashScreen.class, link).setup().get();
        for (int hop = 0; hop < 4 && a != null && !(a instanceof AppContentActivity && a.getIntent().getSerializableExtra("type_to_open_screen") == AppContentActivity.ScreenType.CONTENT_DETAILS); hop++) {
            a = next(a);
        }
        assertTrue(a instanceof AppContentActivity);
        AppContentActivity screen = (AppContentActivity) a;
        assertTrue(screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ContentDetailFragment));
        View root = screen.getWindow().getDecorView();
        await(() -> shows(root, "New store opens on Main Street"));
        assertTrue(shows(root, "New store opens on Main Street"));
    }
}

