/*
 * Delivers a string received through the Action interface to the PickerCallback's onError,
 * skipping the call if the callback is null.
 */
package app.mediapicker;

import app.sdk.album.api.Action;
import app.mediapicker.MediaPickerLauncher.PickerCallback;

public final class PathSelectionSimpleHandler implements Action<String> {

    private final PickerCallback callback;

    public PathSelectionSimpleHandler(PickerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        if (callback != null) {
            callback.onError(result);
        }
    }
}
