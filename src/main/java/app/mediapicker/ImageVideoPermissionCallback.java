/*
 * Handles files chosen once media access is granted: each file is marked trimmed, the list becomes
 * AlbumActivity's static selection, and the album picker is launched again with it, its result
 * returning through ImageVideoPickListener to this object's callback.
 */
package app.mediapicker;

import android.content.Context;

import com.cybenex.hemediapicker.album.AlbumFile;
import com.cybenex.hemediapicker.album.app.album.AlbumActivity;

import app.sdk.support.callback.picker.album.access.MediaAccess;

import java.util.ArrayList;

public final class ImageVideoPermissionCallback implements MediaAccess.Callback {

    public final Context context;
    public final MediaPickerLauncher.PickerCallback callback;

    public ImageVideoPermissionCallback(Context context, MediaPickerLauncher.PickerCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onFilesSelected(ArrayList<AlbumFile> albumFiles) {
        AlbumActivity.selectedAlbumFiles = new ArrayList<>();
        AlbumActivity.selectedAlbumFiles = albumFiles;
        for (int j=0;j<albumFiles.size();j++){
            albumFiles.get(j).setTrimmed(true);
        }

        // No group is involved, so the group flag is false and the group details are null.
        MediaPickerLauncher.launchAlbumPicker(context, 0, false, null, albumFiles, new ImageVideoPickListener(this));
    }

    @Override
    public void onCancel() {

    }
}
