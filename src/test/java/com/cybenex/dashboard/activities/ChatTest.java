package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import app.chat.socket.ChatEventListener;
import app.chat.socket.SocketProvider;
import app.feed.ProfileFragment;
import app.util.AppSettings;
import backend.ChatSocketStandIn;
import com.cybenex.app.activities.StandIn;
import com.cybenex.base.model.UserData;
import com.cybenex.chat.activities.ChatActivity;
import com.cybenex.chat.activities.CreateGroupActivity;
import com.cybenex.dashboard.newmodels.apphubmodels.AppHub;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 20, chat over the stand-in's socket.io server: Dan messages Ben from Ben's profile; Dan makes a group with Ben and Cara. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    @Rule public final StandIn standIn = new StandIn();

    ChatSocketStandIn signInAndConnect(String email) throws Exception {
        standIn.backend.startChat(0);
        Session.signIn(standIn.backend, email);
        Application app = RuntimeEnvironment.getApplication(); // the hub and permissions, as the dashboard keeps them
        AppSettings.saveAppHub(app, new Gson().fromJson(Session.get(standIn.backend, "hub"), AppHub.class));
        AppSettings.saveString(app, "app_dynamic_options", Session.get(standIn.backend, "user/apppermission").toString());
        ChatEventListener.reset(); // as DashboardActivity.onCreate connects the chat socket
        ChatEventListener.getInstance(RuntimeEnvironment.getApplication()).connect();
        assertTrue("chat socket never connected", Session.await(() -> SocketProvider.getSocket() != null && SocketProvider.getSocket().connected()));
        return ChatSocketStandIn.of(standIn.backend);
    }

    @Test
    public void messageFromColleaguesProfileReachesStandInAndShows() throws Exception {
        ChatSocketStandIn chat = signInAndConnect("dan@acme.test");
        Bundle b = new Bundle();
        b.putInt("extra_user_id", 2);
        AppContentActivity profile = Session.open(AppContentActivity.ScreenType.USER_DETAILS, b);
        ProfileFragment f = (ProfileFragment) profile.currentFragment;
        assertTrue("profile never shown", Session.await(() -> f.userData != null && f.btnMessage.isShown()));
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
        f.btnMessage.performClick();
        Intent[] started = new Intent[1];
        assertTrue("chat never opened", Session.await(() -> (started[0] = shadowOf(profile).getNextStartedActivity()) != null));
        assertEquals(ChatActivity.class.getName(), started[0].getComponent().getClassName());

        ChatActivity room = Robolectric.buildActivity(ChatActivity.class, started[0]).setup().get();
        room.etComment.setText("Can you cover the Friday shift?");
        assertTrue(Session.await(() -> room.ivSend.isShown()));
        room.ivSend.performClick();
        String roomId = chat.directRoomId(2, 4);
        assertTrue("message not on the stand-in", Session.await(() -> chat.messages(roomId).stream()
                .anyMatch(m -> "Can you cover the Friday shift?".equals(m.get("message").getAsString()))));
        View root = room.getWindow().getDecorView();
        assertTrue("message not shown", Session.await(() -> ContentDetailTest.shows(root, "Can you cover the Friday shift?")));
    }

    @Test
    public void groupCreatedWithPickedColleagues() throws Exception {
        ChatSocketStandIn chat = signInAndConnect("dan@acme.test");
        ArrayList<UserData> picked = new ArrayList<>();
        for (int id : new int[] {2, 3}) {
            UserData u = new UserData();
            u.setId(id);
            u.setFirstName(id == 2 ? "Ben" : "Cara");
            picked.add(u);
        }
        android.app.Activity list = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        CreateGroupActivity.startWithUsers(list, picked); // as UserListActivity does for a pick from the chat list
        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        create.etGroupName.setText("Weekend crew");
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
        create.saveButton.performClick();
        assertTrue("group not on the stand-in", Session.await(() -> chat.rooms().stream().anyMatch(r -> r.has("groupName")
                && "Weekend crew".equals(r.get("groupName").getAsString()) && r.getAsJsonArray("memberIds").size() == 3)));
        Intent[] next = new Intent[1]; // then the app goes back to the dashboard
        assertTrue(Session.await(() -> (next[0] = shadowOf(create).getNextStartedActivity()) != null));
        assertEquals(DashboardActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
