/*
 * Checks, under Robolectric, that a story's header media and its attachments each open the right
 * viewer. Each test signs in, uploads files to the backend through a hand-built multipart POST,
 * and posts a story that refers to the returned media ids. It then opens that story's detail from
 * the Stories list and taps the header or an attachment row. The activity each tap starts is taken
 * with follow and compared against the url the backend returned for the upload. So sign-in must
 * come before any upload, which sends its bearer token, and uploads must come before
 * openStoryWith.
 */
package com.cybenex.dashboard.activities;

import static com.cybenex.dashboard.activities.ContentListTest.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ViewIds;
import app.util.AppSettings;
import com.cybenex.app.activities.StandIn;
import com.cybenex.common.activities.VideoPlayerActivity;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Media viewers: a story's header on its detail (opened from the Stories list) plays its video from the
 * stand-in or opens its picture; its attachments are listed by their labels, a PDF opens in the PDF viewer, which
 * fetches it, any other attachment in the web view.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaViewerTest {
    /**
     * A new StandIn per test instance supplies the backend that every request and screen here
     * talks to.
     */
    @Rule public final StandIn standIn = new StandIn();

    @Before
    public void signIn() throws Exception {
        // Runs before each test, so upload later sends whatever access token is then stored in
        // secure settings.
        Session.signIn(standIn.backend, "admin@acme.test");
    }

    /** The stand-in's media record (id, url) for a file uploaded as the app's post screens upload it. */
    JsonObject upload(String name, String type, byte[] bytes) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(standIn.backend.url() + "/api/media").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The body below is written by hand and delimited by the fixed boundary b0 declared here;
        // it has one part named file, carrying the given filename and type, closed by the --b0--
        // delimiter.
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0");
        c.setRequestProperty("Authorization", "Bearer " + AppSettings.readSecureString(RuntimeEnvironment.getApplication(), "app_user_access_token"));
        try (OutputStream out = c.getOutputStream()) {
            out.write(("--b0\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + name + "\"\r\nContent-Type: " + type
                    + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(bytes);
            out.write("\r\n--b0--\r\n".getBytes(StandardCharsets.UTF_8));
        }
        // Reading the input stream waits for the reply, and a non-2xx status makes getInputStream
        // throw, failing the test. The reply wraps records in a data array, and only the first
        // one, for this single file, is returned.
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
    }

    JsonObject upload(String name, String type) throws Exception {
        // The body is the UTF-8 bytes of a short word; tests using this overload check urls and
        // viewers, not file content.
        return upload(name, type, "bytes".getBytes(StandardCharsets.UTF_8));
    }

    /** A story posted on the stand-in with the media and the labelled attachments; then the user's start, the Stories list, its detail. */
    View openStoryWith(String mediaKey, JsonObject media, Object... labelled) throws Exception {
        StringBuilder list = new StringBuilder();
        // labelled alternates an attachment record with its label, so it is stepped by two. For
        // example (pdf, "Opening guide", notes, "Packing list") yields two entries, each with the
        // record's id as attachmentId, and a comma is added only after the first. An odd count
        // fails on labelled[i + 1].
        for (int i = 0; i < labelled.length; i += 2)
            list.append(list.length() > 0 ? "," : "").append("{\"attachmentId\":").append(((JsonObject) labelled[i]).get("id")).append(",\"label\":\"").append(labelled[i + 1]).append("\"}");
        // mediaKey chooses the story field that receives the media id (videoId or imageId in these
        // tests), and the attachment list built above is embedded as is.
        Session.send(standIn.backend, "POST", "content", "{\"title\":\"Opening day\",\"type\":4,\"categoryId\":1,\"" + mediaKey + "\":" + media.get("id") + ",\"attachments\":[" + list + "]}");
        DashboardActivity d = Session.start(standIn, "admin@acme.test");
        ContentListTest.openList(d, "Stories");
        View story = ContentDetailTest.openDetail(d, "Opening day");
        // Waiting until the header image is shown means the detail has loaded before callers tap
        // it or look for attachment rows.
        assertTrue("header never shown", Session.await(() -> story.findViewById(ViewIds.ivImage).isShown()));
        return story;
    }

    @Test
    public void videoPlaysFromTheStandIn() throws Exception {
        JsonObject video = upload("clip.mp4", "video/mp4");
        View story = openStoryWith("videoId", video);
        Session.tap(story.findViewById(ViewIds.ivImage));
        // The player must be bound to its view, set to play as soon as it is ready, and loading
        // exactly the url the backend returned for the upload.
        VideoPlayerActivity player = follow(VideoPlayerActivity.class);
        assertSame(player.player, player.playerView.getPlayer());
        assertTrue(player.player.getPlayWhenReady());
        assertEquals(video.get("url").getAsString(), player.player.getCurrentMediaItem().playbackProperties.uri.toString());
    }

    /** A picture opens in the image viewer; the attachments show by their labels, a PDF opens in the PDF viewer, which fetches it, any other in the web view. */
    @Test
    public void otherKindsOpenTheirViewers() throws Exception {
        // Only the PDF gets real PDF bytes, so its download can be compared by length; the other
        // two uploads use the default body.
        JsonObject image = upload("team.png", "image/png"), pdf = upload("guide.pdf", "application/pdf", PDF.getBytes(StandardCharsets.US_ASCII)),
                notes = upload("notes.txt", "text/plain");
        View story = openStoryWith("imageId", image, pdf, "Opening guide", notes, "Packing list");
        Session.tap(story.findViewById(ViewIds.ivImage));
        DragToDismissActivity viewer = follow(DragToDismissActivity.class);
        // The image viewer gets a single-item pager that holds just the header picture, not the
        // attachments.
        assertEquals(1, viewer.viewPager.getAdapter().getCount());
        assertEquals(image.get("url").getAsString(), viewer.mediaList.get(0).getImageUrl());

        RecyclerView rows = story.findViewById(ViewIds.rvAttachment);
        // Expects two rows, one per attachment in posting order; the wait also requires the list
        // to be visible before its children are read.
        assertTrue("attachments never shown", Session.await(() -> rows.getChildCount() == 2 && rows.isShown()));
        assertEquals("Opening guide", ((TextView) rows.getChildAt(0).findViewById(ViewIds.tvAttachment)).getText().toString());
        assertEquals("Packing list", ((TextView) rows.getChildAt(1).findViewById(ViewIds.tvAttachment)).getText().toString());
        Session.tap(rows.getChildAt(0).findViewById(ViewIds.tvAttachment));
        PDFViewPagerActivity pdfViewer = follow(PDFViewPagerActivity.class);
        // The viewer is expected to cache the download in its cache dir, named from the absolute
        // hash code of the PDF's url. The length check works because US-ASCII gives one byte per
        // character of PDF.
        File fetched = new File(pdfViewer.getCacheDir(), "pdf_" + Math.abs(pdf.get("url").getAsString().hashCode()) + ".pdf");
        assertTrue("PDF never fetched", Session.await(() -> fetched.length() == PDF.length()));
        // its page is not drawn under the host: SDK 35's PdfRenderer needs the pdfium natives

        Session.tap(rows.getChildAt(1).findViewById(ViewIds.tvAttachment));
        WebViewActivity web = follow(WebViewActivity.class);
        // The web view's last loaded url, read through its shadow, must be the attachment's url
        // unchanged.
        assertEquals(notes.get("url").getAsString(), shadowOf(web.webView).getLastLoadedUrl());
    }

    /** A one-page PDF. */
    static final String PDF = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
            + "3 0 obj<</Type/Page/MediaBox[0 0 200 200]/Parent 2 0 R>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n";
}
