package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;

import app.dialogs.RecognitionDialog;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import com.cybenex.app.activities.StandIn;
import com.cybenex.base.model.UserData;
import com.cybenex.content.activities.HEPostRecognition;
import com.cybenex.content.activities.RecognitionTypeActivity;
import com.cybenex.users.activities.UserListActivity;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 13, post a recognition: a type picked in RecognitionTypeActivity, a colleague picked, Post; the stand-in then holds it. */
@RunWith(RobolectricTestRunner.class)
public class PostRecognitionTest {
    @Rule public final StandIn standIn = new StandIn();

    static void debounce() {
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
    }

    /** Opens the type list the recognition screen starts, taps the named type and submits it in its sheet. */
    static Intent pickType(Intent started, String title) throws Exception {
        RecognitionTypeActivity types = Robolectric.buildActivity(RecognitionTypeActivity.class, started).setup().get();
        Session.await(() -> types.listView.getChildCount() > 0);
        for (int i = 0; i < types.templets.size(); i++) {
            if (!types.templets.get(i).getTitle().equals(title)) continue;
            debounce();
            types.listView.findViewHolderForAdapterPosition(i).itemView.findViewById(ViewIds.rlMain).performClick();
        }
        Session.await(() -> types.getSupportFragmentManager().findFragmentByTag(RecognitionDialog.class.getName()) != null);
        RecognitionDialog sheet = (RecognitionDialog) types.getSupportFragmentManager().findFragmentByTag(RecognitionDialog.class.getName());
        debounce();
        sheet.submitButton.performClick();
        assertTrue(types.isFinishing());
        return shadowOf(types).getResultIntent();
    }

    @Test
    public void recognitionPostedReachesStandIn() throws Exception {
        Session.signIn(standIn.backend, "ben@acme.test");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HEPostRecognition.class);
        HEPostRecognition screen = Robolectric.buildActivity(HEPostRecognition.class, intent).setup().get();
        Session.await(() -> screen.config != null);

        debounce();
        screen.typeView.performClick();
        Intent typeList = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(typeList, Activity.RESULT_OK, pickType(typeList, "Great teamwork"));
        assertEquals("Great teamwork", screen.typeView.getText().toString());

        debounce();
        screen.usersView.performClick();
        Intent users = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserListActivity.class.getName(), users.getComponent().getClassName());
        UserData dan = new UserData();
        dan.setId(4);
        dan.setFirstName("Dan");
        ArrayList<UserData> picked = new ArrayList<>();
        picked.add(dan);
        shadowOf(screen).receiveResult(users, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_user_list", picked));
        screen.etCaption.setText("Thanks for the launch");

        debounce();
        shadowOf(screen).clickMenuItem(ViewIds.action_done);
        Session.await(screen::isFinishing);
        String dans = Session.get(standIn.backend, "recognition/user/4").toString();
        assertTrue(dans, dans.contains("Thanks for the launch") && dans.contains("Great teamwork"));
    }

    @Test
    public void recognitionWithoutTypeOrColleagueIsRefused() throws Exception {
        Session.signIn(standIn.backend, "ben@acme.test");
        HEPostRecognition screen = Robolectric.buildActivity(HEPostRecognition.class, new Intent(RuntimeEnvironment.getApplication(), HEPostRecognition.class)).setup().get();
        Session.await(() -> screen.config != null);
        debounce();
        shadowOf(screen).clickMenuItem(ViewIds.action_done);
        assertEquals(screen.getString(StringResources.select_recognition), ShadowToast.getTextOfLatestToast());
        debounce();
        screen.typeView.performClick();
        Intent typeList = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(typeList, Activity.RESULT_OK, pickType(typeList, "Thank you"));
        debounce();
        shadowOf(screen).clickMenuItem(ViewIds.action_done);
        assertEquals(screen.getString(StringResources.pick_user), ShadowToast.getTextOfLatestToast());
        assertTrue(!screen.isFinishing());
        assertEquals(1, Session.get(standIn.backend, "recognition").getAsJsonArray().size());
    }
}
