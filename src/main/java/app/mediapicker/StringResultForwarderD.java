/*
 * Turns a string result into an error report: the text goes to the picker callback's onError when
 * one is set, then clearAlbumSelection is called.
 */
package app.mediapicker;

import sdk.core.media.album.ResultCallback;

public final class StringResultForwarderD implements ResultCallback<String> {
    public final MediaPickerLauncher.PickerCallback callback;
    public StringResultForwarderD(MediaPickerLauncher.PickerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(String s) {
        if (callback != null) {
            callback.onError(s);
        }
        MediaPickerLauncher.clearAlbumSelection();
    }
}
