package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.leaderboard.LeaderBoardFragment;
import com.cybenex.app.activities.StandIn;
import com.cybenex.users.newmodels.LeaderBoardUserModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 24, leaderboard: the stand-in's user leaderboard, the top three on the podium, the rest as rows. */
@RunWith(RobolectricTestRunner.class)
public class LeaderBoardTest {
    @Rule public final StandIn standIn = new StandIn();

    @Test
    public void showsTheStandInsRanking() throws Exception {
        Session.signIn(standIn.backend, "dan@acme.test");
        Bundle b = new Bundle();
        b.putInt("extra_leader_board_id", 1);
        b.putInt("extra_leader_board_type", 0);
        b.putString("extra_label", "Top colleagues");
        AppContentActivity screen = Session.open(AppContentActivity.ScreenType.LEADER_BOARD_DETAILS, b);
        LeaderBoardFragment f = (LeaderBoardFragment) screen.currentFragment;
        assertTrue("leaderboard never shown", Session.await(() -> f.userItems != null && !f.userItems.isEmpty()));
        List<String> podium = new ArrayList<>();
        for (LeaderBoardUserModel u : f.userItems.get(0).getUsers()) podium.add(u.getFirstName());
        assertEquals(List.of("Ben", "Ada", "Cara"), podium); // by points earned: 340, 120, 80
        assertEquals(3, f.userItems.size());
        assertEquals("Dan", f.userItems.get(1).getUser().getFirstName());
        assertEquals("Eve", f.userItems.get(2).getUser().getFirstName());
        String shown = texts(f.recyclerView, new StringBuilder()).toString();
        // Eve's row is below the fold
        for (String name : new String[] {"Ben Baker", "Ada Admin", "Cara Cole", "Dan Diaz"}) assertTrue(name + " not on screen: " + shown, shown.contains(name));
    }

    static StringBuilder texts(View v, StringBuilder sb) {
        if (v instanceof TextView && v.isShown()) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
        return sb;
    }
}
