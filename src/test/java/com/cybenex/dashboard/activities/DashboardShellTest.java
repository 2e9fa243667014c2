package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;


import app.feed.HomeFragment;
import app.feed.SearchFragment;
import app.helpers.AppUtils;
import com.cybenex.app.activities.StandIn;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 9, dashboard shell: tabs from the permissions, the greeting, the menus from GET menu, the unread badge from notification/count, a tab tap. */
@RunWith(RobolectricTestRunner.class)
public class DashboardShellTest {
    @Rule public final StandIn standIn = new StandIn();

    /** The dashboard as the start opens it for a signed-in user who has seen the tour. */
    static DashboardActivity openDashboard(StandIn standIn, String email) throws Exception {
        return Session.start(standIn, email);
    }

    @Test
    public void tabsGreetingBadgeAndTabSwitch() throws Exception {
        standIn.backend.notify("ben@acme.test", "Your shift swap was approved", "", 0);
        DashboardActivity d = openDashboard(standIn, "ben@acme.test");
        assertTrue("tabs never built", Session.await(() -> d.bottomNavigation.getItemsCount() == 5));
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 5; i++) titles.add(d.bottomNavigation.getItem(i).getTitle());
        assertEquals(List.of("Home", "Search", "Messages", "Recognition", "Notifications"), titles);
        assertTrue(d.rlGreetings.getVisibility() == View.VISIBLE && d.tvGreetings.getText().toString().contains("Ben"));
        assertTrue(d.getCurrentFragment() instanceof HomeFragment);
        // the dynamic menu: the stand-in's menus in the home tab's quick bar
        HomeFragment home = (HomeFragment) d.getCurrentFragment();
        assertTrue("no menus", Session.await(() -> ContentDetailTest.shows(home.rvHorizontalMenu, "Stories")));
        assertTrue(ContentDetailTest.shows(home.rvHorizontalMenu, "Events"));
        // the unread notification puts a badge on the notifications tab; the chat tab's follows the unread messages
        assertTrue("no badge", Session.await(() -> badge(d, 4).getVisibility() == View.VISIBLE));
        boolean unreadChat = Session.get(standIn.backend, "notification/count").getAsJsonObject().get("chatMessageCount").getAsInt() > 0;
        assertEquals(unreadChat ? View.VISIBLE : View.GONE, badge(d, 2).getVisibility());
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
        d.bottomNavigation.getItemView(1).performClick();
        assertTrue(Session.await(() -> d.getCurrentFragment() instanceof SearchFragment));
        assertEquals(1, d.bottomNavigation.getCurrentItem());
    }

    static View badge(DashboardActivity d, int position) {
        return ((android.view.ViewGroup) d.bottomNavigation.getItemView(position)).getChildAt(1);
    }
}
