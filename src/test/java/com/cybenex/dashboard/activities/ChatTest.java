package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import app.chat.socket.SocketProvider;
import app.feed.ChatListFragment;
import app.feed.ProfileFragment;
import app.helpers.AppFiles;
import app.mediapicker.MediaPickerLauncher;
import app.resources2.DrawableIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.ui.ClickThrottle;
import backend.ChatSocketStandIn;
import com.cybenex.app.activities.StandIn;
import com.cybenex.base.LifeCycleObserver;
import com.cybenex.chat.activities.ChatActivity;
import com.cybenex.chat.activities.CreateGroupActivity;
import com.cybenex.chat.activities.GroupDetailsActivity;
import com.cybenex.chat.activities.MessageInfoActivity;
import com.cybenex.chat.new_models.Attachment;
import com.cybenex.chat.views.ImageViewForChat;
import com.cybenex.hemediapicker.album.AlbumFile;
import com.cybenex.hemediapicker.album.app.album.AlbumActivity;
import com.cybenex.hemediapicker.album.app.album.SelcetedListActivity;
import com.cybenex.jobScheduler.JobServiceChatMessageSync;
import com.cybenex.network.FileDownloadService;
import com.cybenex.users.activities.UserListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowJobScheduler;

/**
 * Chat over the stand-in's socket.io server, from the dashboard: Dan messages Cara from her profile (opened
 * from her post's author) and sends her a gallery picture through the picker's caption screen; Dan makes a group with two colleagues he picks, and its chat opens from the Messages tab.
 * Messages written in a room while the chat connection was down are sent by the chat sync job, scheduled
 * when the connection is back (ON_START), once each and in order, and show as sent: with the room left open, and
 * after leaving it with Back.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    @Rule public final StandIn standIn = new StandIn();

    DashboardActivity startWithChat(String email) throws Exception {
        standIn.backend.startChat(0);
        DashboardActivity d = Session.start(standIn, email);
        assertTrue("chat socket never connected", Session.await(() -> SocketProvider.getSocket() != null && SocketProvider.getSocket().connected()));
        return d;
    }

    /** Cara's profile from her post's author name in the home feed, then its Message button: her chat with the user. */
    static ActivityController<ChatActivity> chatWithCara(DashboardActivity d) throws Exception {
        Session.tap(SocialFeedTest.postRow(d, "Latte art practice today").tvUsername);
        assertTrue("profile never opened", Session.await(() -> d.getCurrentFragment() instanceof ProfileFragment));
        ProfileFragment profile = (ProfileFragment) d.getCurrentFragment();
        assertTrue("no Message button", Session.await(() -> profile.userData != null && profile.btnMessage.isShown()));
        Session.tap(profile.btnMessage);
        return Robolectric.buildActivity(ChatActivity.class, SocialFeedTest.started(d, ChatActivity.class)).setup();
    }

    static void send(ChatActivity room, String text) throws Exception {
        room.etComment.setText(text);
        assertTrue(Session.await(() -> room.ivSend.isShown()));
        Session.tap(room.ivSend);
    }

    static View childShowing(View v, String text) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().equals(text) && v.isShown()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = childShowing(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The attachment of the chat bubble that holds the view: its URL is the upload's answer once it came. */
    static Attachment attachment(View v) {
        while (!(v instanceof ImageViewForChat)) v = (View) v.getParent();
        return ((ImageViewForChat) v).presenter.history.getAttachment();
    }

    @Test
    public void messageFromColleaguesProfileReachesStandInAndShows() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String photo = MediaPickerTest.photo("team.png");
        DashboardActivity d = startWithChat("dan@acme.test");
        ChatSocketStandIn chat = ChatSocketStandIn.of(standIn.backend);
        ChatActivity room = chatWithCara(d).get();
        send(room, "Can you cover the Friday shift?");
        String roomId = chat.directRoomId(3, 4);
        assertTrue("message not on the stand-in", Session.await(() -> chat.messages(roomId).stream()
                .anyMatch(m -> "Can you cover the Friday shift?".equals(m.get("message").getAsString()))));
        View root = room.getWindow().getDecorView();
        assertTrue("message not shown", Session.await(() -> ContentDetailTest.shows(root, "Can you cover the Friday shift?")));
        assertTrue("send row not under the messages", room.rvChat.getHeight() > 0 && room.findViewById(ViewIds.send_layout).getTop() >= room.rvChat.getBottom());
        // a long press selects the message; Info shows who read it
        View message = childShowing(room.rvChat, "Can you cover the Friday shift?");
        int[] at = new int[2], list = new int[2];
        message.getLocationInWindow(at);
        room.rvChat.getLocationInWindow(list);
        long t = SystemClock.uptimeMillis();
        room.rvChat.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] - list[0] + 1, at[1] - list[1] + 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        room.rvChat.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, at[0] - list[0] + 1, at[1] - list[1] + 1, 0));
        assertTrue("message not selected", Session.await(() -> root.findViewById(ViewIds.action_info) != null && root.findViewById(ViewIds.action_info).isShown()));
        Session.tap(root.findViewById(ViewIds.action_info));
        Intent info = shadowOf(room).getNextStartedActivity();
        assertEquals(MessageInfoActivity.class.getName(), info.getComponent().getClassName());
        MessageInfoActivity infoScreen = Robolectric.buildActivity(MessageInfoActivity.class, info).setup().get();
        assertTrue("Message info title never set", Session.await(() -> infoScreen.getSupportActionBar() != null // set once the style is read on io
                && room.getString(StringResources.title_messageinfo).equals(String.valueOf(infoScreen.getSupportActionBar().getTitle()))));
        assertTrue(Session.await(() -> infoScreen.rvUserList.isShown() && infoScreen.users.isEmpty())); // Cara hasn't read it yet
        // a picture from the gallery, through the picker's caption screen, reaches the stand-in and shows in the room
        boolean[] picker = {MediaPickerLauncher.useDefaultPicker, MediaPickerLauncher.showCamera, MediaPickerLauncher.showPreview, MediaPickerLauncher.compressImages};
        ArrayList<AlbumFile> preselected = MediaPickerLauncher.albumFiles;
        Session.tap(room.rlPlus);
        ContentListTest.tapText(MediaPickerLauncher.chooserDialog.getWindow().getDecorView(), "Image");
        AlbumActivity album = MediaPickerTest.album();
        MediaPickerTest.pick(album, photo);
        Session.tap(album.findViewById(ViewIds.fabDone));
        SelcetedListActivity caption = ContentListTest.follow(SelcetedListActivity.class);
        Session.tap(caption.findViewById(ViewIds.album_menu_done));
        assertTrue("picture not on the stand-in", Session.await(() -> chat.messages(roomId).stream().anyMatch(m -> "image".equals(m.get("type").getAsString()))));
        assertTrue("picture not shown", Session.await(() -> { View p = root.findViewById(ViewIds.msg_image_attach); return p != null && p.isShown() && p.getHeight() > 0; }));
        assertTrue(Session.await(() -> root.findViewById(ViewIds.rlRetry).isShown() || attachment(root.findViewById(ViewIds.msg_image_attach)).getUrl().startsWith("https:")));
        assertFalse("picture offers Retry", root.findViewById(ViewIds.rlRetry).isShown()); // an uploaded (https:) picture is not uploaded again
        // Dan leaves the app and comes back: the chat list reloads from the stand-in (its rows alone carry the type), and Cara's row reads "Image", not the picture's address
        Session.tap(room.ivBack);
        LifeCycleObserver process = new LifeCycleObserver(RuntimeEnvironment.getApplication());
        process.checkAppVersion(); // as the launch's ON_START left it
        process.AppInBackGround();
        process.AppInForeGround();
        Session.tap(d.bottomNavigation.getItemView(2));
        assertTrue(Session.await(() -> d.getCurrentFragment() instanceof ChatListFragment));
        ChatListFragment chats = (ChatListFragment) d.getCurrentFragment();
        assertTrue("reloaded row doesn't read Image", Session.await(() -> chats.chatAdapter.getItemCount() > 0 && chats.chatAdapter.getItem(0) != null
                && "image".equals(chats.chatAdapter.getItem(0).getMessageType()) && !chats.rvChatList.hasPendingAdapterUpdates() && childShowing(chats.rvChatList, "Image") != null));
        Taps.tap(chats.rvChatList, "Image"); // the room again: its header tells when the last message came
        ChatActivity again = Taps.next(d, ChatActivity.class);
        assertTrue("room header doesn't read Last message today at", Session.await(() -> again.tvLastSeen.isShown() && again.tvLastSeen.getText().toString().startsWith("Last message today at ")));
        // the reloaded picture is the uploaded file (https url, itself as its thumbnail), not offered for Retry
        assertTrue("reloaded picture not the uploaded file", Session.await(() -> { View p = again.findViewById(ViewIds.msg_image_attach);
            return p != null && p.isShown() && attachment(p).getUrl().startsWith("https:") && attachment(p).getUrl().equals(attachment(p).getThumbnail()); }));
        assertFalse("reloaded picture offers Retry", again.findViewById(ViewIds.rlRetry).isShown());
        // process-wide statics that outlive the test: the picker's settings and preselection as the room's pick found them, the click throttle's time on this test's clock
        MediaPickerLauncher.useDefaultPicker = picker[0];
        MediaPickerLauncher.showCamera = picker[1];
        MediaPickerLauncher.showPreview = picker[2];
        MediaPickerLauncher.compressImages = picker[3];
        MediaPickerLauncher.groupDetails = null;
        MediaPickerLauncher.albumFiles = preselected;
        ClickThrottle.instance = null;
    }

    /** The room's pictures shown as the uploaded file: its https url, itself as thumbnail, its pixels in the bubble. */
    static int picturesShown(ChatActivity room, int rgb) {
        int n = 0;
        for (int i = 0; i < room.rvChat.getChildCount(); i++) {
            ImageView p = room.rvChat.getChildAt(i).findViewById(ViewIds.msg_image_attach);
            if (p == null || !p.isShown()) continue;
            Attachment a = room.chatAdapter.getHistoryAt(room.rvChat.getChildAdapterPosition(room.rvChat.getChildAt(i))).getAttachment();
            if (a.getUrl().startsWith("https:") && a.getUrl().equals(a.getThumbnail()) && p.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) p.getDrawable()).getBitmap().getPixel(0, 0) == (0xFF000000 | rgb)) n++;
        }
        return n;
    }

    @Test
    public void colleaguesPictureShowsInTheReceiversRoomFromHistoryAndLive() throws Exception {
        // Dan's phone uploads a picture as ImageViewForChat does and sends it as ChatRoomViewModel.buildMessageJson has it
        String file = uploadFromDan("image", "team.png", "image/png", MediaPickerTest.png(0x3366CC));
        ChatSocketStandIn chat = ChatSocketStandIn.of(standIn.backend);
        JsonObject picture = fromDanToCara(chat, "image", "app:///?image=" + file);
        chat.send(4, picture);
        // Cara opens Dan's room from her chat list: the picture from history; then Dan sends it again while she is in the room
        ChatActivity room = roomFromChatList(startWithChat("cara@acme.test"), "Image");
        assertTrue("picture from history not shown as the uploaded file", Session.await(() -> picturesShown(room, 0x3366CC) == 1));
        chat.send(4, picture);
        assertTrue("live picture not shown as the uploaded file", Session.await(() -> picturesShown(room, 0x3366CC) == 2));
    }

    /** Dan's phone uploads a file to the chat host (rooms/attachment/{type}) as the room's attachment views do; the stand-in's link to it. */
    String uploadFromDan(String type, String name, String contentType, byte[] bytes) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(standIn.backend.url() + "/api/rooms/attachment/" + type).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Bearer " + JsonParser.parseString(standIn.backend.tokenJson("dan@acme.test")).getAsJsonObject().get("token").getAsString());
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0");
        c.getOutputStream().write(("--b0\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + name + "\"\r\nContent-Type: " + contentType + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        c.getOutputStream().write(bytes);
        c.getOutputStream().write("\r\n--b0--\r\n".getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data").get("file").getAsString();
    }

    /** A message from Dan's phone to his room with Cara, as ChatRoomViewModel.buildMessageJson has it. */
    static JsonObject fromDanToCara(ChatSocketStandIn chat, String type, String message) {
        JsonObject sent = new JsonObject();
        sent.addProperty("roomId", chat.directRoomId(3, 4));
        sent.addProperty("type", type);
        sent.addProperty("message", message);
        return sent;
    }

    /** The room of the chat list's row that shows the text, from the Messages tab. */
    static ChatActivity roomFromChatList(DashboardActivity d, String text) throws Exception {
        Session.tap(d.bottomNavigation.getItemView(2));
        assertTrue(Session.await(() -> d.getCurrentFragment() instanceof ChatListFragment && childShowing(((ChatListFragment) d.getCurrentFragment()).rvChatList, text) != null));
        Taps.tap(((ChatListFragment) d.getCurrentFragment()).rvChatList, text);
        return Taps.next(d, ChatActivity.class);
    }

    @Test
    public void mentionAfterOneOfSomeoneWhoLeftShowsItsOwnName() throws Exception {
        // Dan's phone sends Cara a message that mentions a colleague who has left (no user 9 now), then Eve
        ChatSocketStandIn chat = ChatSocketStandIn.of(standIn.backend);
        JsonObject text = fromDanToCara(chat, "text", "Ask @Finn Ford or @Eve Evans about the keys");
        text.addProperty("rawMessage", "Ask @{9} or @{5} about the keys");
        JsonArray mentioned = new JsonArray();
        mentioned.add(9);
        mentioned.add(5);
        text.add("mentionUsers", mentioned);
        chat.send(4, text);
        ChatActivity room = roomFromChatList(startWithChat("cara@acme.test"), "Dan Diaz");
        assertTrue("Eve's name not shown where she is mentioned", Session.await(() -> ContentDetailTest.shows(room.getWindow().getDecorView(), "Ask @{9} or Eve Evans about the keys")));
    }

    @Test
    public void documentWhoseLinkHasAVersionShowsInTheReceiversRoom() throws Exception {
        // Dan's phone sends Cara a document link that carries its version in the query
        ChatSocketStandIn chat = ChatSocketStandIn.of(standIn.backend);
        chat.send(4, fromDanToCara(chat, "document", "app:///?document=https://files.acme.test/shared/rota.pdf?v=1.2"));
        ChatActivity room = roomFromChatList(startWithChat("cara@acme.test"), "Dan Diaz");
        assertTrue("document not shown", Session.await(() -> childShowing(room.rvChat, "rota.pdf") != null));
    }

    @Test
    public void documentTappedInTheRoomIsDownloadedAndOpens() throws Exception {
        // Dan's phone uploads a document as DocViewForChat does and sends Cara its link (with a query, from which the room takes its name: MessageHistory.updateAttachmentTitle)
        byte[] rota = "%PDF-1.4 rota: Cara, Friday 7-15".getBytes(StandardCharsets.UTF_8);
        String link = uploadFromDan("document", "rota.pdf", "application/pdf", rota);
        ChatSocketStandIn chat = ChatSocketStandIn.of(standIn.backend);
        chat.send(4, fromDanToCara(chat, "document", "app:///?document=" + link + "?v=1"));
        Application app = RuntimeEnvironment.getApplication();
        ComponentName viewer = new ComponentName("files.viewer", "files.viewer.OpenActivity"); // the phone's file viewer
        IntentFilter views = new IntentFilter(Intent.ACTION_VIEW);
        views.addCategory(Intent.CATEGORY_DEFAULT);
        views.addDataType("*/*");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, views);
        // Cara taps the document in Dan's room: it downloads (the job run as the system runs it) and opens in the viewer
        ChatActivity room = roomFromChatList(startWithChat("cara@acme.test"), "Dan Diaz");
        assertTrue("document not shown", Session.await(() -> childShowing(room.rvChat, "rota.pdf") != null));
        Taps.tap(room.rvChat, "rota.pdf");
        SystemJobScheduler jobs = Shadow.extract(app.getSystemService(JobScheduler.class));
        assertEquals("download never enqueued", 1, jobs.work.size());
        Robolectric.buildService(FileDownloadService.class).create().get().onHandleWork(jobs.work.get(0).getIntent());
        File file = new File(AppFiles.getAppStorageDir(app), "rota.pdf");
        Intent[] open = new Intent[1];
        assertTrue("document never opened", Session.await(() -> (open[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_VIEW, open[0].getAction());
        assertEquals(FileProvider.getUriForFile(app, app.getPackageName() + ".provider", file), open[0].getData());
        assertArrayEquals(rota, Files.readAllBytes(file.toPath()));
    }

    /** The system's JobScheduler as far as enqueued work goes: taken only for a service that the manifest declares for it (bound with BIND_JOB_SERVICE), and kept here for the test to run. Shadowed for every test (robolectric.properties), so all share one sandbox. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class SystemJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        final List<JobWorkItem> work = new ArrayList<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem item) {
            try {
                if (!Manifest.permission.BIND_JOB_SERVICE.equals(RuntimeEnvironment.getApplication().getPackageManager().getServiceInfo(job.getService(), 0).permission)) {
                    throw new IllegalArgumentException("Scheduled service " + job.getService() + " does not require android.permission.BIND_JOB_SERVICE permission");
                }
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalArgumentException("No such service " + job.getService());
            }
            work.add(item);
            return super.enqueue(job, item);
        }
    }

    @Test
    public void groupMadeWithTwoPickedColleaguesReachesStandInAndItsChatOpens() throws Exception {
        DashboardActivity d = startWithChat("dan@acme.test");
        ChatSocketStandIn chat = ChatSocketStandIn.of(standIn.backend);
        Session.tap(d.bottomNavigation.getItemView(2));
        assertTrue(Session.await(() -> d.getCurrentFragment() instanceof ChatListFragment));
        ChatListFragment chats = (ChatListFragment) d.getCurrentFragment();
        Session.tap(chats.getView().findViewById(ViewIds.action_create_group));
        UserListActivity list = Robolectric.buildActivity(UserListActivity.class, SocialFeedTest.started(d, UserListActivity.class)).setup().get();
        assertTrue(Session.await(() -> list.fragment != null && list.fragment.searchRecyclerView != null));
        list.onQueryTextChange("Baker"); // what the user types in the search field
        Thread.sleep(list.searchDelay); // and the pause after it (SurveyPickersTest)
        assertTrue(Session.await(() -> childShowing(list.fragment.searchRecyclerView, "Ben Baker") != null));
        Session.tap(list.fragment.searchRecyclerView.getChildAt(0));
        list.onQueryTextChange("Cara");
        Thread.sleep(list.searchDelay);
        assertTrue(Session.await(() -> childShowing(list.fragment.searchRecyclerView, "Cara Cole") != null));
        Session.tap(list.fragment.searchRecyclerView.getChildAt(0));
        Session.tap(list.fragment.doneButton);
        Intent group = shadowOf(list).getNextStartedActivity();
        assertEquals(CreateGroupActivity.class.getName(), group.getComponent().getClassName());
        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class, group).setup().get();
        create.etGroupName.setText("Weekend crew");
        Session.tap(create.saveButton);
        assertTrue("group not on the stand-in", Session.await(() -> chat.rooms().stream().anyMatch(r -> r.has("groupName")
                && "Weekend crew".equals(r.get("groupName").getAsString()) && r.getAsJsonArray("memberIds").size() == 3)));
        Intent[] back = new Intent[1]; // the app goes back to the dashboard, where the group is in the Messages tab
        assertTrue(Session.await(() -> (back[0] = shadowOf(create).getNextStartedActivity()) != null));
        assertEquals(DashboardActivity.class.getName(), back[0].getComponent().getClassName());
        create.finish(); // CLEAR_TOP over the single-top dashboard: the screens above it close and it gets the intent
        d.onNewIntent(back[0]);
        assertTrue("group not in the chat list", Session.await(() -> childShowing(chats.rvChatList, "Weekend crew") != null));
        View row = childShowing(chats.rvChatList, "Weekend crew");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        Session.tap(row);
        ChatActivity room = Robolectric.buildActivity(ChatActivity.class, SocialFeedTest.started(d, ChatActivity.class)).setup().get();
        assertTrue(Session.await(() -> ContentDetailTest.shows(room.getWindow().getDecorView(), "Dan Diaz created the group Weekend crew")));
        Session.tap(room.llUser); // the group's name on top: its details, with the members
        Intent details = shadowOf(room).getNextStartedActivityForResult().intent;
        assertEquals(GroupDetailsActivity.class.getName(), details.getComponent().getClassName());
        GroupDetailsActivity info = Robolectric.buildActivity(GroupDetailsActivity.class, details).setup().get();
        assertTrue(Session.await(() -> info.rvParticipants.getAdapter().getItemCount() == 3 && childShowing(info.rvParticipants, "Ben Baker") != null && ContentDetailTest.shows(info.getWindow().getDecorView(), "Weekend crew")));
    }

    @Test
    public void messagesWrittenWhileTheChatConnectionWasDownAreSentByTheSyncJobWhenItIsBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LifeCycleObserver process = new LifeCycleObserver(app); // the app's process-lifecycle observer (ProcessLifecycleOwner isn't attached here)
        process.checkAppVersion(); // as the launch's ON_START left it: the installed version recorded
        DashboardActivity d = startWithChat("dan@acme.test");
        ChatSocketStandIn chat = ChatSocketStandIn.of(standIn.backend);
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        runSyncJob(scheduler); // the connect's sync job, which the system runs at once (the network is there)
        ActivityController<ChatActivity> roomScreen = chatWithCara(d);
        ChatActivity room = roomScreen.get();
        String roomId = chat.directRoomId(3, 4);
        send(room, "Sent while online: order 12 boxes");
        assertTrue("online message not shown as sent", Session.await(() -> chat.messages(roomId).size() == 1 && tick(room, "Sent while online: order 12 boxes") == DrawableIds.message_sent));
        process.AppInBackGround(); // ON_STOP: the app's own ChatEventListener.disconnectSocket(); the room stays open
        assertTrue(Session.await(() -> !SocketProvider.getSocket().connected()));
        send(room, "Offline 1: truck is late");
        send(room, "Offline 2: start unloading at 7");
        View root = room.getWindow().getDecorView();
        assertTrue(Session.await(() -> ContentDetailTest.shows(root, "Offline 1: truck is late") && ContentDetailTest.shows(root, "Offline 2: start unloading at 7")));
        process.AppInForeGround(); // ON_START: the socket connects again and its connect schedules the sync job
        runSyncJob(scheduler);
        String[] offline = {"Offline 1: truck is late", "Offline 2: start unloading at 7"};
        assertTrue("offline messages not on the stand-in", Session.await(() -> offline(chat, roomId).size() == 2));
        assertEquals(Arrays.asList(offline), offline(chat, roomId)); // in order, once each
        for (String text : offline) assertTrue(text + " not shown as sent", Session.await(() -> tick(room, text) == DrawableIds.message_sent));
        // the second run: the room left with Back while the connection is down; only the job can send its message
        process.AppInBackGround();
        assertTrue(Session.await(() -> !SocketProvider.getSocket().connected()));
        send(room, "Offline 3: dock 2 is free");
        assertTrue(Session.await(() -> ContentDetailTest.shows(root, "Offline 3: dock 2 is free")));
        Session.tap(room.ivBack);
        assertTrue(room.isFinishing());
        roomScreen.pause().stop().destroy(); // as the system closes the finished screen
        process.AppInForeGround();
        runSyncJob(scheduler);
        assertTrue("message written before Back not on the stand-in", Session.await(() -> offline(chat, roomId).size() == 3));
        Session.tap(((ProfileFragment) d.getCurrentFragment()).btnMessage); // the room again, from Cara's profile
        ChatActivity again = Robolectric.buildActivity(ChatActivity.class, SocialFeedTest.started(d, ChatActivity.class)).setup().get();
        assertTrue(Session.await(() -> tick(again, "Offline 3: dock 2 is free") == DrawableIds.message_sent));
        assertEquals(Arrays.asList(offline[0], offline[1], "Offline 3: dock 2 is free"), offline(chat, roomId)); // none sent twice meanwhile
        assertEquals(1, chat.messages(roomId).stream().filter(m -> "Sent while online: order 12 boxes".equals(m.get("message").getAsString())).count()); // nor the online one after the reconnects
    }

    @Test
    public void messageWrittenWhileTheChatConnectionWasDownShowsAsSentInItsOwnRow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LifeCycleObserver process = new LifeCycleObserver(app);
        process.checkAppVersion();
        DashboardActivity d = startWithChat("dan@acme.test");
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        runSyncJob(scheduler);
        ChatActivity room = chatWithCara(d).get();
        process.AppInBackGround();
        assertTrue(Session.await(() -> !SocketProvider.getSocket().connected()));
        send(room, "Offline: gate code changed");
        assertTrue(Session.await(() -> childShowing(room.rvChat, "Offline: gate code changed") != null));
        View row = childShowing(room.rvChat, "Offline: gate code changed");
        process.AppInForeGround();
        runSyncJob(scheduler);
        assertTrue(Session.await(() -> tick(room, "Offline: gate code changed") == DrawableIds.message_sent));
        assertSame("the message's row was removed and added again", row, childShowing(room.rvChat, "Offline: gate code changed")); // its local id stayed
    }

    @Test
    public void connectsOfTheChatSocketLeaveNoThreadRunning() throws Exception {
        LifeCycleObserver process = new LifeCycleObserver(RuntimeEnvironment.getApplication());
        process.checkAppVersion();
        long before = connectThreads();
        startWithChat("dan@acme.test");
        process.AppInBackGround(); // ON_STOP: the socket disconnects
        assertTrue(Session.await(() -> !SocketProvider.getSocket().connected()));
        process.AppInForeGround(); // ON_START: it connects again
        assertTrue(Session.await(() -> SocketProvider.getSocket().connected()));
        assertTrue("connect threads still running", Session.await(() -> connectThreads() <= before));
    }

    /** The live threads that a connect starts to run its delayed tasks on (ChatSocketManager.connectSocket, ChatEventListener.fine). */
    static long connectThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("Test") && t.isAlive()).count();
    }

    static List<String> offline(ChatSocketStandIn chat, String roomId) {
        List<String> texts = new ArrayList<>();
        for (JsonObject m : chat.messages(roomId)) if (m.get("message").getAsString().startsWith("Offline")) texts.add(m.get("message").getAsString());
        return texts;
    }

    /** The delivery tick of the room's row that shows the text: the drawable it was set from (0 for none). */
    static int tick(ChatActivity room, String text) {
        View row = childShowing(room.rvChat, text);
        while (row != null && row.getParent() != room.rvChat) row = (View) row.getParent();
        ImageView sign = row == null ? null : row.findViewById(ViewIds.msg_signs_attach);
        return sign == null || !sign.isShown() || sign.getDrawable() == null ? 0 : shadowOf(sign.getDrawable()).getCreatedFromResId();
    }

    /** The chat sync job, once pending, run as the system runs it: a service built and started, until it calls jobFinished; then no longer pending. */
    static void runSyncJob(JobScheduler scheduler) throws Exception {
        assertTrue("sync job never scheduled", Session.await(() -> scheduler.getPendingJob(JobServiceChatMessageSync.JOB_ID) != null));
        JobInfo job = scheduler.getPendingJob(JobServiceChatMessageSync.JOB_ID);
        assertEquals(JobServiceChatMessageSync.class.getName(), job.getService().getClassName());
        assertEquals(JobInfo.NETWORK_TYPE_ANY, job.getNetworkType());
        JobServiceChatMessageSync sync = Robolectric.buildService(JobServiceChatMessageSync.class).create().get();
        assertTrue(sync.onStartJob(new JobParameters(null, null, job.getId(), new PersistableBundle(), null, null, 0, false, false, false, null, null, null)));
        assertTrue("job never finished", Session.await(() -> shadowOf(sync).getIsJobFinished()));
        scheduler.cancel(job.getId());
    }
}
