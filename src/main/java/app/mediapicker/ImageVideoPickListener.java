/*
 * Picker callback for the flow started by ImageVideoPermissionCallback: a pick is stored in
 * AlbumActivity's static selection and forwarded as IMAGE_VIDEO to the outer object's callback,
 * and success and error both end with clearAlbumSelection.
 */
package app.mediapicker;

import com.cybenex.hemediapicker.album.AlbumFile;
import com.cybenex.hemediapicker.album.app.album.AlbumActivity;

import java.util.ArrayList;

public class ImageVideoPickListener implements MediaPickerLauncher.PickerCallback<AlbumFile> {

    public final ImageVideoPermissionCallback outerImageVideoPermissionCallback;

    public ImageVideoPickListener(ImageVideoPermissionCallback outerImageVideoPermissionCallback) {
        this.outerImageVideoPermissionCallback = outerImageVideoPermissionCallback;
    }

    @Override
    public void onPicked(MediaPickerLauncher.MediaType mediaType, ArrayList<AlbumFile> albumFiles) {
        // The incoming mediaType is ignored; IMAGE_VIDEO is always reported.
        if (outerImageVideoPermissionCallback.callback != null) {
            AlbumActivity.selectedAlbumFiles = albumFiles;
            outerImageVideoPermissionCallback.callback.onPicked(MediaPickerLauncher.MediaType.IMAGE_VIDEO, albumFiles);
        }
        MediaPickerLauncher.clearAlbumSelection();
    }

    @Override
    public void onError(String s) {
        MediaPickerLauncher.clearAlbumSelection();
    }
}
