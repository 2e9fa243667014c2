package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import app.resources2.ViewIds;
import com.cybenex.app.activities.StandIn;
import com.cybenex.common.activities.VideoPlayerActivity;
import com.cybenex.content.new_models.Content;
import com.cybenex.dragtodismiss.DragToDismissActivity;
import com.cybenex.dragtodismiss.MediaData;
import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 28, media viewers: a story's header tapped on the content detail plays its video from the stand-in, or opens its picture in the image viewer. */
@RunWith(RobolectricTestRunner.class)
public class MediaViewerTest {
    @Rule public final StandIn standIn = new StandIn();

    /** The stand-in's media record (id, url) for a file uploaded as the app's post screens upload it. */
    JsonObject upload(String name, String type) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(standIn.backend.url() + "/api/media").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0");
        c.setRequestProperty("Authorization", "Bearer " + app.util.AppSettings.readSecureString(org.robolectric.RuntimeEnvironment.getApplication(), "app_user_access_token"));
        try (OutputStream out = c.getOutputStream()) {
            out.write(("--b0\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + name + "\"\r\nContent-Type: " + type
                    + "\r\n\r\nbytes\r\n--b0--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return com.google.gson.JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
    }

    /** A story posted on the stand-in with the media, opened on the content detail, its header tapped: the viewer's intent. */
    Intent tapHeaderOfStoryWith(String mediaKey, JsonObject media) throws Exception {
        Session.signIn(standIn.backend, "admin@acme.test");
        JsonObject post = new JsonObject();
        post.addProperty("title", "Opening day");
        post.addProperty("type", 4);
        post.addProperty(mediaKey, media.get("id").getAsInt());
        Content story = new Content();
        story.id = Session.send(standIn.backend, "POST", "content", post.toString()).getAsJsonObject().get("id").getAsInt();
        Bundle b = new Bundle();
        b.putParcelable("extra_content", story);
        AppContentActivity screen = Session.open(AppContentActivity.ScreenType.CONTENT_DETAILS, b);
        View header = screen.findViewById(ViewIds.ivImage);
        assertTrue("story never shown", Session.await(() -> header.isShown() && ContentDetailTest.shows(screen.getWindow().getDecorView(), "Opening day")));
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
        header.performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void videoPlaysFromTheStandIn() throws Exception {
        Session.signIn(standIn.backend, "admin@acme.test");
        JsonObject video = upload("clip.mp4", "video/mp4");
        Intent intent = tapHeaderOfStoryWith("videoId", video);
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        assertSame(player.player, player.playerView.getPlayer());
        assertTrue(player.player.getPlayWhenReady());
        assertEquals(video.get("url").getAsString(), player.player.getCurrentMediaItem().playbackProperties.uri.toString());
    }

    @Test
    public void pictureOpensInTheImageViewer() throws Exception {
        Session.signIn(standIn.backend, "admin@acme.test");
        JsonObject image = upload("team.png", "image/png");
        Intent intent = tapHeaderOfStoryWith("imageId", image);
        assertEquals(DragToDismissActivity.class.getName(), intent.getComponent().getClassName());
        DragToDismissActivity viewer = Robolectric.buildActivity(DragToDismissActivity.class, intent).setup().get();
        assertEquals(1, viewer.viewPager.getAdapter().getCount());
        MediaData shown = viewer.mediaList.get(0);
        assertEquals(image.get("url").getAsString(), shown.getImageUrl());
    }
}
