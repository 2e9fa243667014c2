package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;

import app.resources2.ViewIds;
import com.cybenex.app.activities.StandIn;
import com.cybenex.hemediapicker.album.app.album.AlbumActivity;
import com.cybenex.settings.activities.EditProfileActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 27, media picker: the profile picture's album lists the media store's photos; one picked goes back to the profile as its pending picture; past the limit is refused. */
@RunWith(RobolectricTestRunner.class)
public class MediaPickerTest {
    @Rule public final StandIn standIn = new StandIn();
    EditProfileActivity profile;

    AlbumActivity openAlbum(int photos) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < photos; i++) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.MediaColumns.DISPLAY_NAME, "photo" + i + ".png");
            row.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
            try (Cursor c = app.getContentResolver().query(uri, new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
                c.moveToFirst(); // the provider names the file; its bytes are put there as a camera would
                File f = new File(c.getString(0));
                f.getParentFile().mkdirs();
                Files.write(f.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', (byte) i});
            }
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Session.signIn(standIn.backend, "dan@acme.test");
        profile = Robolectric.buildActivity(EditProfileActivity.class, new Intent(app, EditProfileActivity.class)).setup().get();
        assertTrue("profile never shown", Session.await(profile::isLoaded));
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
        profile.fabEditProfilePic.performClick();
        Intent intent = shadowOf(profile).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), intent.getComponent().getClassName());
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        assertTrue("album never listed", Session.await(() -> album.albumFiles.size() == photos && album.recyclerView.getChildCount() == photos));
        return album;
    }

    static void tap(AlbumActivity album, int position) {
        album.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void pickedPhotoBecomesTheProfilePicture() throws Exception {
        AlbumActivity album = openAlbum(2);
        String picked = new File(album.albumFiles.get(1).getPath()).getName();
        tap(album, 1);
        assertEquals("1/3", album.countText.getText().toString());
        album.findViewById(ViewIds.fabDone).performClick();
        assertTrue(album.isFinishing());
        assertTrue(profile.pendingPicPath.endsWith(picked));
        // Done then uploads it from the progress dialog; not run here: off Android, Retrofit answers on OkHttp's
        // thread (on a device, the main thread), so the upload row's views would be touched from the wrong thread.
    }

    @Test
    public void pastTheLimitIsRefused() throws Exception {
        AlbumActivity album = openAlbum(4);
        for (int i = 0; i < 4; i++) tap(album, i);
        assertEquals("You can choose up to 3 photos.", ShadowToast.getTextOfLatestToast());
        assertEquals(3, AlbumActivity.checkedFiles.size());
        assertEquals("3/3", album.countText.getText().toString());
    }
}
