package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.content.detail.ContentListFragment;
import app.resources2.HubAppHelper;
import com.cybenex.app.activities.StandIn;
import com.cybenex.dashboard.newmodels.menumodels.AppMenu;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 11, content list: the Stories menu item opens the list of the stand-in's stories under its title. */
@RunWith(RobolectricTestRunner.class)
public class ContentListTest {
    @Rule public final StandIn standIn = new StandIn();

    static ContentListFragment list(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof ContentListFragment) return (ContentListFragment) f;
        return null;
    }

    @Test
    public void storiesMenuListsTheStories() throws Exception {
        Session.signIn(standIn.backend, "dan@acme.test");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        AppMenu menu = new Gson().fromJson(Session.get(standIn.backend, "menu").getAsJsonArray().get(0), AppMenu.class);
        HubAppHelper.openMenuItem(dashboard, dashboard, menu, false); // as the home screen's menu tap does
        FragmentActivity host = dashboard;
        for (Intent next; (next = shadowOf(dashboard).getNextStartedActivity()) != null; ) {
            if (AppContentActivity.class.getName().equals(next.getComponent().getClassName())) host = Robolectric.buildActivity(AppContentActivity.class, next).setup().get();
        }
        FragmentActivity screen = host;
        assertTrue("list never shown", Session.await(() -> list(screen) != null && list(screen).contents.size() > 0));
        ContentListFragment stories = list(screen);
        assertTrue(stories.contents.stream().anyMatch(c -> "New store opens on Main Street".equals(c.getTitle())));
        assertEquals(stories.contents.size(), stories.adapter.getItemCount());
    }
}
