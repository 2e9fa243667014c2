package com.cybenex.dashboard.activities;

import static com.cybenex.dashboard.activities.ContentDetailTest.shows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.content.detail.RecognitionDetailFragment;
import app.feed.RecognitionFragment;
import app.resources2.ViewIds;
import app.util.AppSettings;
import backend.StandInBackend;
import com.cybenex.app.activities.StandIn;
import com.cybenex.dashboard.newmodels.apphubmodels.AppHub;
import com.cybenex.dashboard.newmodels.apppermissionmodels.AppPermissions;
import com.google.gson.Gson;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 14, recognitions tab: the dashboard's recognition tab lists the stand-in's recognition; tapping it opens its detail (type, giver, recognised colleague). */
@RunWith(RobolectricTestRunner.class)
public class RecognitionTabTest {
    @Rule public final StandIn standIn = new StandIn();

    static Fragment shown(DashboardActivity d, Class<?> type) {
        for (Fragment f : d.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && f.isVisible()) return f;
        return null;
    }

    /** The recognition tab's place once the dashboard's tabs from the stand-in are built; -1 before. */
    static int recognitionTab(DashboardActivity d) {
        for (int i = 0; i < d.tabs.size(); i++)
            if (d.tabs.get(i).getTabType() == 3 && d.bottomNavigation.getChildCount() == d.tabs.size()) return i;
        return -1;
    }

    /** A returning user's session: the tutorials seen, and the hub and permissions the dashboard stored last time (as its observers save them). */
    static void returningUser(StandInBackend backend, String email) throws Exception {
        Session.signIn(backend, email);
        Application app = RuntimeEnvironment.getApplication();
        for (String seen : new String[]{"overlay_menu_featured", "overlay_menu_menus", "overlay_menu_quick_menus", "overlay_menu_sort", "overlay_profile", "overlay_submit_recognition"})
            AppSettings.saveBoolean(app, seen, true);
        AppSettings.saveAppHub(app, new Gson().fromJson(Session.get(backend, "hub?domain=" + AppSettings.tenantKey), AppHub.class));
        AppSettings.saveString(app, "app_dynamic_options", new Gson().toJson(new Gson().fromJson(Session.get(backend, "user/apppermission"), AppPermissions.class)));
    }

    @Test
    public void recognitionTabListsAndOpensDetail() throws Exception {
        returningUser(standIn.backend, "ben@acme.test");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Session.await(() -> recognitionTab(dashboard) >= 0);
        int tab = recognitionTab(dashboard);
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
        dashboard.bottomNavigation.getChildAt(tab).performClick();
        View root = dashboard.getWindow().getDecorView();
        Session.await(() -> shown(dashboard, RecognitionFragment.class) != null && shows(root, "Thanks for covering my shift!"));
        assertTrue(shows(root, "Thanks for covering my shift!"));

        RecognitionFragment list = (RecognitionFragment) shown(dashboard, RecognitionFragment.class);
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
        list.recyclerView.getChildAt(0).findViewById(ViewIds.tvRecognitionTitle).performClick();
        Session.await(() -> shown(dashboard, RecognitionDetailFragment.class) != null && shows(shown(dashboard, RecognitionDetailFragment.class).getView(), "Cara"));
        View detail = shown(dashboard, RecognitionDetailFragment.class).getView();
        assertTrue(shows(detail, "Thank you") && shows(detail, "Ben Baker") && shows(detail, "Cara"));
    }
}
