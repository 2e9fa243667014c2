/*
 * Receives a string through the Action interface and hands it to the PickerCallback's onError;
 * nothing happens when no callback was given.
 */
package app.mediapicker;

import app.sdk.album.api.Action;
import app.mediapicker.MediaPickerLauncher.PickerCallback;

public final class PathSelectionBasicHandler implements Action<String> {

    private final PickerCallback callback;

    public PathSelectionBasicHandler(PickerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        if (callback != null) {
            callback.onError(result);
        }
    }
}
