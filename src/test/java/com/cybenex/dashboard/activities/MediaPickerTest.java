package com.cybenex.dashboard.activities;

import static com.cybenex.dashboard.activities.ContentListTest.follow;
import static com.cybenex.dashboard.activities.ContentListTest.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import app.feed.SocialFeedFragment;
import app.feed.adapters.UploadMediaAdapter;
import app.mediapicker.MediaPickerLauncher;
import app.model3.UploadType;
import app.resources2.ViewIds;
import com.cybenex.app.activities.StandIn;
import com.cybenex.content.activities.HEPostStory;
import com.cybenex.content.views.MediaUploadItemView;
import com.cybenex.dragtodismiss.DragToDismissActivity;
import com.cybenex.dragtodismiss.MediaData;
import com.cybenex.hemediapicker.album.AlbumFile;
import com.cybenex.hemediapicker.album.app.album.AlbumActivity;
import com.cybenex.hemediapicker.album.app.album.DocActivity;
import com.cybenex.settings.activities.EditProfileActivity;
import com.cybenex.socialfeed.activities.PostFeedActivityNew;
import com.cybenex.socialfeed.view.SingleMediaView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/**
 * Media picker: the story screen's picture, video and document actions open the album and the document
 * list, which list what the device's media store holds; the picks upload with the story, which reaches the stand-in
 * with its picture, video and the documents under their names. A gallery video shows its frame on the social post
 * screen. The profile picture picked in the album uploads with the profile and opens in the viewer at each tap;
 * past the album's limit is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaPickerTest {
    @Rule public final StandIn standIn = new StandIn();
    /**
     * Set before each test by storageGranted.
     */
    Application app;

    @Before
    public void storageGranted() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A file of the media store's collection (which names its path and title), its bytes put there, as a device's gallery holds it: the path. */
    static String gallery(Uri collection, String name, String mime, byte[] bytes) throws Exception {
        // The row carries only the display name and MIME type. The file path comes from the row's
        // DATA column, and the file is written there afterwards.
        Application app = RuntimeEnvironment.getApplication();
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        row.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        Uri uri = app.getContentResolver().insert(collection, row);
        try (Cursor c = app.getContentResolver().query(uri, new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
            c.moveToFirst();
            File f = new File(c.getString(0));
            // The path's directory may not exist yet, so it is created before the bytes are
            // written.
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), bytes);
            return f.getPath();
        }
    }

    static String name(String path) {
        return new File(path).getName();
    }

    static byte[] png(int rgb) throws Exception {
        // A 40×30 image that is black apart from pixel (0,0). That single pixel is what tells two
        // photos apart once they are decoded.
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    public static String photo(String name) throws Exception {
        // The name's hash becomes the marker pixel. TYPE_INT_RGB keeps only its low 24 bits.
        return gallery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, name, "image/png", png(name.hashCode()));
    }

    /** A video of the gallery; the host's media framework gets the frame a device would decode from it. */
    String video(String name) throws Exception {
        String path = gallery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, name, "video/mp4", "....ftypmp42".getBytes(StandardCharsets.US_ASCII));
        // Registers a 64×36 frame at time 1 for this path, which is what a frame lookup on the
        // video gets back.
        ShadowMediaMetadataRetriever.addFrame(path, 1, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        return path;
    }

    String document(String name, String mime, String text) throws Exception {
        // The Files collection of the "external" volume, the one the document list reads.
        return gallery(MediaStore.Files.getContentUri("external"), name, mime, text.getBytes(StandardCharsets.US_ASCII));
    }

    /** The album the app started, once it lists the store's files. */
    public static AlbumActivity album() throws Exception {
        AlbumActivity album = follow(AlbumActivity.class);
        // Waits for two things: the album has read files, and its RecyclerView has laid out at
        // least one cell.
        assertTrue("album never listed", Session.await(() -> !album.albumFiles.isEmpty() && album.recyclerView.getChildCount() > 0));
        return album;
    }

    /**
     * The album's cell of that file tapped. The host's media store answers each collection with all its files, so an
     * album that reads the photos and the videos holds a video twice: the cell tapped is the one its video read made.
     */
    public static void pick(AlbumActivity album, String path) throws Exception {
        // at takes the first index whose path matches. A later match replaces it only if its
        // orientation is 2. A photo listed once at index 3 gives at = 3.
        int at = -1;
        for (int i = 0; i < album.albumFiles.size(); i++) {
            AlbumFile f = album.albumFiles.get(i);
            if (f.getPath().equals(path) && (at < 0 || f.getOrientation() == 2)) at = i;
        }
        assertTrue(path + " not in the album", at >= 0);
        // A cell off the screen has no view holder, so the list is scrolled first and the test
        // waits for the holder to be bound.
        album.recyclerView.scrollToPosition(at);
        int cell = at;
        assertTrue(Session.await(() -> album.recyclerView.findViewHolderForAdapterPosition(cell) != null));
        Session.tap(album.recyclerView.findViewHolderForAdapterPosition(cell).itemView);
    }

    public static void done(AlbumActivity album) {
        Session.tap(album.findViewById(ViewIds.fabDone));
        // Checked right after the tap, so the done button must finish the album straight away.
        assertTrue(album.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start runs: the picked picture decodes natively
    public void storyWithPictureVideoAndDocumentsReachesTheStandIn() throws Exception {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4)); // as the start does: the native runtime's JNI constants looked up here first, not by two Glide threads at once (the JVM aborts)
        String team = photo("team.png"), clip = video("clip.mp4");
        String guide = document("guide.pdf", "application/pdf", "%PDF-1.4 guide"), notes = document("notes.txt", "text/plain", "Bring a friend.");
        DashboardActivity d = Session.start(standIn, "admin@acme.test");
        MediaPickerLauncher.useDefaultPicker = false; // as the profile picture's picker leaves it: the picker's settings outlive the screen that set them
        HEPostStory story = PostStoryTest.fromAddButton(d, "Stories");

        Session.tap(story.imagePlaceholder);
        AlbumActivity photos = album();
        pick(photos, team);
        done(photos);
        assertTrue(story.imageView.isShown());
        // getPixel adds full alpha, and the OR sets the top byte to FF whatever the hash's top
        // byte was. If the hash were 0x12345678, the expected pixel would be 0xFF345678.
        assertEquals(0xFF000000 | "team.png".hashCode(), ((BitmapDrawable) story.imageView.getDrawable()).getBitmap().getPixel(0, 0));

        Session.tap(story.videoButton);
        AlbumActivity videos = album();
        pick(videos, clip);
        done(videos);

        Session.tap(story.attachmentButton);
        DocActivity docs = follow(DocActivity.class);
        RecyclerView list = docs.findViewById(ViewIds.recycler_view);
        // Only the two documents are inserted into the Files collection, so two rows means the
        // list is complete.
        assertTrue("documents never listed", Session.await(() -> list.getChildCount() == 2));
        tapText(list, name(guide));
        tapText(list, name(notes));
        // Two picks counted against the document list's limit of 10.
        assertEquals("2/10", ((TextView) docs.findViewById(ViewIds.tvCount)).getText().toString());
        Session.tap(docs.findViewById(ViewIds.fabDone));
        assertTrue(docs.isFinishing());
        RecyclerView rows = story.attachmentContainer;
        assertTrue(Session.await(() -> rows.getChildCount() == 2));
        // The first row's label starts as the file name without its extension: "guide.pdf" becomes
        // "guide".
        assertEquals("guide", ((EditText) rows.getChildAt(0).findViewById(ViewIds.etAttachment)).getText().toString());
        ((EditText) rows.getChildAt(1).findViewById(ViewIds.etAttachment)).setText("Packing list");

        PostStoryTest.post(story, "Opening day", "News", "<p>Doors open at nine.</p>");
        // Matches by title. held must still be null on each match, so a story posted twice fails
        // here.
        JsonObject held = null;
        for (JsonElement e : Session.get(standIn.backend, "content?type=4").getAsJsonArray())
            if ("Opening day".equals(e.getAsJsonObject().get("title").getAsString())) { assertTrue("posted twice", held == null); held = e.getAsJsonObject(); }
        assertNotNull("story not on the stand-in", held);
        // The stored image URL ends with the picked file's name, which ties it to the gallery
        // file.
        assertTrue(held.getAsJsonObject("image").get("imageUrl").getAsString().endsWith("/" + name(team)));
        assertTrue(held.getAsJsonObject("video").get("videoUrl").getAsString().endsWith("/" + name(clip)));
        JsonArray attachments = held.getAsJsonArray("attachments");
        assertEquals(2, attachments.size());
        assertEquals("guide", attachments.get(0).getAsJsonObject().get("label").getAsString());
        assertTrue(attachments.get(0).getAsJsonObject().get("path").getAsString().endsWith("/" + name(guide)));
        assertEquals("Packing list", attachments.get(1).getAsJsonObject().get("label").getAsString());
    }

    /** The story's video gone from the gallery before Post: its row fails, and the close that then shows cancels the picture's upload as well. */
    @Test
    public void closingTheUploadDialogCancelsTheUploadStillRunning() throws Exception {
        String team = photo("team.png"), clip = video("clip.mp4");
        DashboardActivity d = Session.start(standIn, "admin@acme.test");
        HEPostStory story = PostStoryTest.fromAddButton(d, "Stories");
        Session.tap(story.imagePlaceholder);
        AlbumActivity photos = album();
        pick(photos, team);
        done(photos);
        Session.tap(story.videoButton);
        AlbumActivity videos = album();
        pick(videos, clip);
        done(videos);
        // The video's file is removed after it was picked, so its upload fails once Post is
        // tapped.
        assertTrue(new File(clip).delete());
        ((EditText) story.findViewById(ViewIds.etTitle)).setText("Opening day");
        PostStoryTest.pickCategory(story, "News");
        PostStoryTest.writeBody(story, "<p>Doors open at nine.</p>");
        PostStoryTest.tapPost(story);
        // The close button appears on the progress dialog only after a row has failed.
        assertTrue("no failed row", Session.await(() -> story.progressDialog != null && story.progressDialog.closeButton.isShown()));
        MediaUploadItemView picture = null;
        // The dialog holds two rows, the picture and the video. The picture's row is the one whose
        // media type shows the image icon.
        for (int i = 0; i < 2; i++) {
            MediaUploadItemView row = ((UploadMediaAdapter.UploadMediaViewHolder) story.progressDialog.recyclerView.findViewHolderForAdapterPosition(i)).mediaView;
            if (row.mediaType.getRightIcon() == UploadType.IMAGE) picture = row;
        }
        Object upload = picture.uploadTask; // the request the row sent
        assertNotNull("the picture's upload not held", upload);
        Session.tap(story.progressDialog.closeButton);
        // Closing the dialog must cancel the picture's Retrofit call, which is still running
        // because its request was held.
        assertTrue("the picture's upload not cancelled", ((retrofit2.Call) upload).isCanceled());
    }

    @Test
    public void galleryVideoShowsItsFrameOnThePostScreen() throws Exception {
        photo("team.png");
        String clip = video("clip.mp4");
        DashboardActivity d = Session.start(standIn, "cara@acme.test");
        Taps.menu(d, "Social", SocialFeedFragment.class); // once the quick menu has come
        assertTrue("social feed never shown", Session.await(() -> d.getCurrentFragment() instanceof SocialFeedFragment
                && ((SocialFeedFragment) d.getCurrentFragment()).menuActionIcon.isShown()));
        Session.tap(((SocialFeedFragment) d.getCurrentFragment()).menuActionIcon);
        PostFeedActivityNew post = follow(PostFeedActivityNew.class);
        Session.tap(post.findViewById(ViewIds.ivGallery));
        AlbumActivity album = album();
        pick(album, clip);
        done(album);
        // The first shown media tile in the post screen's layout, or null if there is none.
        SingleMediaView tile = findTile(post.asymmetricView);
        assertNotNull("no media tile", tile);
        // Waits until the tile shows the frame registered for the video.
        assertTrue("the video's frame never shown", Session.await(() -> tile.imageView.getDrawable() != null && tile.imageView.isShown()));
        assertTrue(tile.playIcon.isShown());
    }

    static SingleMediaView findTile(View v) {
        // Searches depth first. Hidden tiles are skipped, so a leftover tile that isn't shown
        // can't be picked.
        if (v instanceof SingleMediaView && v.isShown()) return (SingleMediaView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            SingleMediaView t = findTile(((ViewGroup) v).getChildAt(i));
            if (t != null) return t;
        }
        return null;
    }

    /** The drawer's Edit profile, then its picture button, which opens the album. */
    EditProfileActivity profile(String email) throws Exception {
        EditProfileActivity profile = (EditProfileActivity) EditProfileTest.fromDrawer(Session.start(standIn, email), ViewIds.llEditProfile);
        // The screen loads the profile asynchronously, so the picture button is tapped only after
        // isLoaded turns true.
        assertTrue("profile never shown", Session.await(profile::isLoaded));
        Session.tap(profile.fabEditProfilePic);
        return profile;
    }

    @Test
    public void pickedPhotoUploadsAsTheProfilePicture() throws Exception {
        photo("me.png");
        String picked = photo("me2.png");
        EditProfileActivity profile = profile("dan@acme.test");
        AlbumActivity album = album();
        pick(album, picked);
        // One pick out of the profile album's limit of 3.
        assertEquals("1/3", album.countText.getText().toString());
        done(album);
        assertEquals(picked, profile.pendingPicPath);
        EditProfileTest.done(profile);
        assertTrue("picture never reached the stand-in", Session.await(() -> imageUrl().endsWith("/" + name(picked))));
        assertTrue(Session.await(profile::isFinishing));
    }

    @Test
    public void pickKeptWhenThePhoneTurns() throws Exception {
        String picked = photo("me2.png");
        EditProfileActivity profile = profile("dan@acme.test");
        // The album is built by hand so that its ActivityController can recreate it afterwards.
        ActivityController<AlbumActivity> screen = Robolectric.buildActivity(AlbumActivity.class, ContentListTest.started(AlbumActivity.class)).setup();
        AlbumActivity album = screen.get();
        assertTrue("album never listed", Session.await(() -> !album.albumFiles.isEmpty() && album.recyclerView.getChildCount() > 0));
        pick(album, picked);
        // The new instance starts from the old one's saved state, and the count that follows shows
        // the pick survived.
        AlbumActivity turned = screen.recreate().get(); // the phone turned: the album made anew from its saved state
        assertTrue("album never listed", Session.await(() -> !turned.albumFiles.isEmpty() && turned.recyclerView.getChildCount() > 0));
        assertEquals("1/3", turned.countText.getText().toString());
        done(turned);
        assertEquals(picked, profile.pendingPicPath);
    }

    @Test
    public void pickedPhotoOpensInTheViewerAtEachTap() throws Exception {
        String picked = photo("me.png");
        EditProfileActivity profile = profile("dan@acme.test");
        AlbumActivity album = album();
        pick(album, picked);
        done(album);
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        // Two taps, with the profile paused, stopped and resumed between them as if the viewer had
        // opened over it and Back had returned. The second tap must still open the picked file.
        for (int tap = 0; tap < 2; tap++) {
            Session.tap(profile.ivProfileImage);
            MediaData shown = (MediaData) Taps.started(profile, DragToDismissActivity.class).getParcelableArrayListExtra(DragToDismissActivity.EXTRA_MEDIA).get(0);
            assertEquals(Uri.fromFile(new File(picked)).toString(), shown.getImageUrl());
            in.callActivityOnPause(profile); // the viewer over the profile, then Back to it
            in.callActivityOnStop(profile);
            in.callActivityOnRestart(profile);
            in.callActivityOnStart(profile);
            in.callActivityOnResume(profile);
        }
    }

    String imageUrl() {
        try {
            JsonElement url = Session.get(standIn.backend, "user/edit").getAsJsonObject().get("imageUrl");
            // Gives an empty string when imageUrl is missing or JSON null, so a check with
            // endsWith only passes once an upload has been stored.
            return url == null || url.isJsonNull() ? "" : url.getAsString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void pastTheLimitIsRefused() throws Exception {
        // Four photos against a limit of 3, so the fourth pick is the one refused.
        String[] photos = {photo("a.png"), photo("b.png"), photo("c.png"), photo("d.png")};
        profile("dan@acme.test");
        AlbumActivity album = album();
        for (String p : photos) pick(album, p);
        assertEquals("You can choose up to 3 photos.", ShadowToast.getTextOfLatestToast());
        // The static list still holds three files, so the refused fourth pick added nothing.
        assertEquals(3, AlbumActivity.checkedFiles.size());
        assertEquals("3/3", album.countText.getText().toString());
    }
}
