package app.engage.album.api;

import android.content.Context;

import app.mediapicker.PickerImageLoader;
import app.sdk.album.api.AlbumImageLoader;
import sdk.core.media.album.recorder.AudioRecorder;
import sdk.core.media.album.recorder.RecorderSession;

/**
 * Entry of the media picker: the picture loader its screens use and the audio recorder.
 */
public class ImageLoaderProvider {

    public static final ImageLoaderProvider INSTANCE = new ImageLoaderProvider();

    public AlbumImageLoader imageLoader = new PickerImageLoader();

    public static ImageLoaderProvider getInstance() {
        return INSTANCE;
    }

    public AlbumImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * A recorder that opens the record screen when started.
     */
    public static AudioRecorder createRecorder(Context context) {
        return new RecorderSession(context);
    }
}
