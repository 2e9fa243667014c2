/*
 * Picker callback for the flow started by ImageGroupPermissionCallback: a pick is stored in
 * AlbumActivity's static selection and forwarded as IMAGE to the outer object's callback, and both
 * success and error end with clearAlbumSelection.
 */
package app.mediapicker;

import com.cybenex.hemediapicker.album.AlbumFile;
import com.cybenex.hemediapicker.album.app.album.AlbumActivity;

import java.util.ArrayList;

public class ImageListener implements MediaPickerLauncher.PickerCallback<AlbumFile> {

    public final ImageGroupPermissionCallback outerImageGroupPermissionCallback;

    public ImageListener(ImageGroupPermissionCallback outerImageGroupPermissionCallback) {
        this.outerImageGroupPermissionCallback = outerImageGroupPermissionCallback;
    }

    @Override
    public void onPicked(MediaPickerLauncher.MediaType mediaType, ArrayList<AlbumFile> albumFiles) {
        // The incoming mediaType is ignored; IMAGE is always reported.
        if (outerImageGroupPermissionCallback.callback != null) {
            AlbumActivity.selectedAlbumFiles = albumFiles;
            outerImageGroupPermissionCallback.callback.onPicked(MediaPickerLauncher.MediaType.IMAGE, albumFiles);
        }
        MediaPickerLauncher.clearAlbumSelection();
    }

    @Override
    public void onError(String s) {
        MediaPickerLauncher.clearAlbumSelection();
    }
}
