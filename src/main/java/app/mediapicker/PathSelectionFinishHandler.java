/*
 * Forwards a string result to the PickerCallback's onError when one is present, then calls
 * MediaPickerLauncher.clearAlbumSelection whether or not a callback was given.
 */
package app.mediapicker;

import app.sdk.album.api.Action;
import app.mediapicker.MediaPickerLauncher.PickerCallback;

import static app.mediapicker.MediaPickerLauncher.clearAlbumSelection;

public final class PathSelectionFinishHandler implements Action<String> {

    private final PickerCallback callback;

    public PathSelectionFinishHandler(PickerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        if (callback != null) {
            callback.onError(result);
        }
        clearAlbumSelection();
    }
}
