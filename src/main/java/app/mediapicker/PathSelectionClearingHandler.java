/*
 * Passes a string result to the PickerCallback's onError when a callback is set, then calls
 * MediaPickerLauncher.clearAlbumSelection, even when it is null.
 */
package app.mediapicker;

import app.sdk.album.api.Action;
import app.mediapicker.MediaPickerLauncher.PickerCallback;

import static app.mediapicker.MediaPickerLauncher.clearAlbumSelection;

public final class PathSelectionClearingHandler implements Action<String> {

    private final PickerCallback callback;

    public PathSelectionClearingHandler(PickerCallback callback) {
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
