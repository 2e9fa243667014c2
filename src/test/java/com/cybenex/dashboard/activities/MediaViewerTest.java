package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ViewIds;
import app.util.AppSettings;
import com.cybenex.app.activities.StandIn;
import com.cybenex.common.activities.VideoPlayerActivity;
import com.cybenex.content.new_models.Content;
import com.cybenex.common.activities.WebViewActivity;
import com.cybenex.dragtodismiss.DragToDismissActivity;
import com.cybenex.pdfviewpager.activities.PDFViewPagerActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 28, media viewers: a story's header tapped on the content detail plays its video from the stand-in; pictures and attachments open their viewers. */
@RunWith(RobolectricTestRunner.class)
public class MediaViewerTest {
    @Rule public final StandIn standIn = new StandIn();

    @Before
    public void signIn() throws Exception {
        Session.signIn(standIn.backend, "admin@acme.test");
    }

    /** The stand-in's media record (id, url) for a file uploaded as the app's post screens upload it. */
    JsonObject upload(String name, String type) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(standIn.backend.url() + "/api/media").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0");
        c.setRequestProperty("Authorization", "Bearer " + AppSettings.readSecureString(RuntimeEnvironment.getApplication(), "app_user_access_token"));
        try (OutputStream out = c.getOutputStream()) {
            out.write(("--b0\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + name + "\"\r\nContent-Type: " + type
                    + "\r\n\r\nbytes\r\n--b0--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
    }

    /** A story posted on the stand-in with the media (and attachments), opened on the content detail as the feed opens it. */
    AppContentActivity openStoryWith(String mediaKey, JsonObject media, JsonObject... attachments) throws Exception {
        StringBuilder list = new StringBuilder();
        for (JsonObject m : attachments) list.append(list.length() > 0 ? "," : "").append("{\"attachmentId\":").append(m.get("id")).append('}');
        String post = "{\"title\":\"Opening day\",\"type\":4,\"" + mediaKey + "\":" + media.get("id") + ",\"attachments\":[" + list + "]}";
        Content story = new Content();
        story.id = Session.send(standIn.backend, "POST", "content", post).getAsJsonObject().get("id").getAsInt();
        Bundle b = new Bundle();
        b.putParcelable("extra_content", story);
        AppContentActivity screen = Session.open(AppContentActivity.ScreenType.CONTENT_DETAILS, b);
        assertTrue("story never shown", Session.await(() -> screen.findViewById(ViewIds.ivImage).isShown() && ContentDetailTest.shows(screen.getWindow().getDecorView(), "Opening day")));
        return screen;
    }

    /** The view tapped (past the debounce): the screen the app then starts. */
    static Intent tap(AppContentActivity screen, View v) {
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
        v.performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void videoPlaysFromTheStandIn() throws Exception {
        JsonObject video = upload("clip.mp4", "video/mp4");
        AppContentActivity screen = openStoryWith("videoId", video);
        Intent intent = tap(screen, screen.findViewById(ViewIds.ivImage));
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        assertSame(player.player, player.playerView.getPlayer());
        assertTrue(player.player.getPlayWhenReady());
        assertEquals(video.get("url").getAsString(), player.player.getCurrentMediaItem().playbackProperties.uri.toString());
    }

    /** A picture opens in the image viewer, a PDF attachment in the PDF viewer (which fetches it; drawing pages is native), any other attachment in the web view. */
    @Test
    public void otherKindsOpenTheirViewers() throws Exception {
        JsonObject image = upload("team.png", "image/png"), pdf = upload("guide.pdf", "application/pdf"), notes = upload("notes.txt", "text/plain");
        AppContentActivity screen = openStoryWith("imageId", image, pdf, notes);
        DragToDismissActivity viewer = Robolectric.buildActivity(DragToDismissActivity.class, tap(screen, screen.findViewById(ViewIds.ivImage))).setup().get();
        assertEquals(1, viewer.viewPager.getAdapter().getCount());
        assertEquals(image.get("url").getAsString(), viewer.mediaList.get(0).getImageUrl());

        RecyclerView rows = screen.findViewById(ViewIds.rvAttachment);
        assertTrue("attachments never shown", Session.await(() -> rows.getChildCount() == 2));
        Intent intent = tap(screen, rows.getChildAt(0).findViewById(ViewIds.tvAttachment));
        PDFViewPagerActivity pdfViewer = Robolectric.buildActivity(PDFViewPagerActivity.class, intent).setup().get();
        File fetched = new File(pdfViewer.getCacheDir(), "pdf_" + Math.abs(pdf.get("url").getAsString().hashCode()) + ".pdf");
        assertTrue("PDF never fetched", Session.await(() -> fetched.length() == 5));

        intent = tap(screen, rows.getChildAt(1).findViewById(ViewIds.tvAttachment));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(notes.get("url").getAsString(), shadowOf(web.webView).getLastLoadedUrl());
    }
}
