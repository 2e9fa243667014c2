/*
 * Forwards a list of album files to a PickerCallback under the IMAGE_VIDEO type, then calls
 * MediaPickerLauncher.clearAlbumSelection.
 */
package app.mediapicker;

import com.cybenex.hemediapicker.album.AlbumFile;

import app.sdk.album.api.Action;
import app.mediapicker.MediaPickerLauncher.PickerCallback;

import java.util.ArrayList;

import static app.mediapicker.MediaPickerLauncher.MediaType.IMAGE_VIDEO;
import static app.mediapicker.MediaPickerLauncher.clearAlbumSelection;

public final class ImageVideoListDoneHandler implements Action<ArrayList<AlbumFile>> {

    private final PickerCallback callback;

    public ImageVideoListDoneHandler(PickerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(ArrayList<AlbumFile> result) {
        if (callback != null) {
            callback.onPicked(IMAGE_VIDEO, result);
        }
        // Runs even with a null callback, and always after onPicked has returned.
        clearAlbumSelection();
    }
}
