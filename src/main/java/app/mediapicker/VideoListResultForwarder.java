/*
 * Adapts a list result to the picker callback: each list is reported as VIDEO media, then
 * MediaPickerLauncher.clearAlbumSelection is called.
 */
package app.mediapicker;

import sdk.core.media.album.ResultCallback;

import com.cybenex.hemediapicker.album.AlbumFile;

import java.util.ArrayList;

public final class VideoListResultForwarder implements ResultCallback<ArrayList<AlbumFile>> {
    public final MediaPickerLauncher.PickerCallback callback;
    public VideoListResultForwarder(MediaPickerLauncher.PickerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(ArrayList<AlbumFile> albumFiles) {
        // A null callback skips only the delivery; clearAlbumSelection below still runs on every
        // result.
        if (callback != null) {
            callback.onPicked(MediaPickerLauncher.MediaType.VIDEO, albumFiles);
        }
        MediaPickerLauncher.clearAlbumSelection();
    }
}
