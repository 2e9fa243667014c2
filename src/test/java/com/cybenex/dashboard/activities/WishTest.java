package com.cybenex.dashboard.activities;

import static com.cybenex.dashboard.activities.ContentDetailTest.shows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.dialogs.WishDialog;
import app.feed.BirthdayFragment;
import app.helpers.WishesBundleCallable;
import app.resources2.ViewIds;
import com.cybenex.app.activities.StandIn;
import com.cybenex.content.new_models.Content;
import com.cybenex.content.wish.ActivityWish;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 16, birthday wish: a wish written in the birthday list's wish sheet reaches the stand-in; today's wish screen shows without its sound assets. */
@RunWith(RobolectricTestRunner.class)
public class WishTest {
    @Rule public final StandIn standIn = new StandIn();

    @Test
    public void wishSentFromBirthdaysReachesStandIn() throws Exception {
        RecognitionTabTest.returningUser(standIn.backend, "ben@acme.test");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Session.await(() -> RecognitionTabTest.recognitionTab(dashboard) >= 0);
        BirthdayFragment birthdays = BirthdayFragment.newInstance();
        dashboard.addSharedElements(birthdays, new ArrayList<>());  // as the recognition tab opens the birthday list
        Session.await(() -> birthdays.rvBirthday != null && birthdays.rvBirthday.getChildCount() > 0 && shows(birthdays.getView(), "Dan"));
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
        birthdays.rvBirthday.getChildAt(0).findViewById(ViewIds.rlMain).performClick();
        Session.await(() -> dashboard.getSupportFragmentManager().findFragmentByTag(WishDialog.class.getName()) != null);
        WishDialog sheet = (WishDialog) dashboard.getSupportFragmentManager().findFragmentByTag(WishDialog.class.getName());
        sheet.commentInput.setText("Have a great day, Dan!");
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
        sheet.sendButton.performClick();
        Session.await(() -> { try { return Session.get(standIn.backend, "content/action/105/comment").toString().contains("Have a great day, Dan!"); } catch (Exception e) { return false; } });
        assertTrue(Session.get(standIn.backend, "content/action/105/comment").toString().contains("Have a great day, Dan!"));
    }

    @Test
    public void todaysWishShowsWithoutSoundAssets() throws Exception {
        Session.signIn(standIn.backend, "ben@acme.test");
        Content[] today = new Gson().fromJson(Session.get(standIn.backend, "milestone/wish"), Content[].class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityWish.class)
                .putExtras(new WishesBundleCallable(new ArrayList<>(Arrays.asList(today))).call());
        ActivityController<ActivityWish> controller = Robolectric.buildActivity(ActivityWish.class, intent).setup();
        ActivityWish screen = controller.get();
        View root = screen.getWindow().getDecorView();
        String first = today[0].getTitle();  // today's birthday and work anniversary (same day, either order): the first shows first
        Session.await(() -> shows(root, first));
        assertTrue(first, shows(root, first));
        long until = System.currentTimeMillis() + 6000;  // past the 4 s music and 5 s balloon timers
        Session.await(() -> System.currentTimeMillis() > until);
        controller.pause().stop().destroy();
    }
}
