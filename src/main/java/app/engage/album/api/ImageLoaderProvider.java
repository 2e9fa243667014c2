/*
 * The single entry point of the media picker. One shared instance holds the image loader the
 * picker screens use, and static factories build one RequestLoader per media kind, pairing a
 * default request with its legacy one. Callers pick create or createLegacy on the loader, set
 * options and listeners on the returned request, then call start. Album and recorder requests have
 * no legacy variant and are returned directly.
 */
package app.engage.album.api;

import android.content.Context;

import app.engage.album.api.request.AlbumRequest;
import app.engage.album.api.request.AudioLegacyRequest;
import app.engage.album.api.request.AudioPickerRequest;
import app.engage.album.api.request.DocumentLegacyRequest;
import app.engage.album.api.request.DocumentRequest;
import app.engage.album.api.request.GifLegacyRequest;
import app.engage.album.api.request.GifRequest;
import app.engage.album.api.request.ImageLegacyListRequest;
import app.engage.album.api.request.ImageLegacyRequest;
import app.engage.album.api.request.ImageListRequest;
import app.engage.album.api.request.ImageRequest;
import app.engage.album.api.request.RecorderRequest;
import app.engage.album.api.request.VideoLegacyRequest;
import app.engage.album.api.request.VideoRequest;
import app.mediapicker.PickerImageLoader;
import app.sdk.album.api.AlbumImageLoader;
import sdk.core.media.album.recorder.AudioRecorder;
import sdk.core.media.album.recorder.RecorderSession;

/**
 * Entry of the media picker: the picture loader its screens use and the audio recorder.
 */
public class ImageLoaderProvider {

    /**
     * Created eagerly at class load, so getInstance never returns null and every caller shares the
     * same imageLoader.
     */
    public static final ImageLoaderProvider INSTANCE = new ImageLoaderProvider();

    /**
     * Public and not final: assigning another AlbumImageLoader here changes what getImageLoader
     * returns to every later caller.
     */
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
        // Each call returns a new RecorderSession bound to the given context.
        return new RecorderSession(context);
    }

    /** The picker requests, default and legacy, of each kind. */
    public static RequestLoader audioLoader(Context context) {
        // The lambdas only capture context, so every create or createLegacy call builds a fresh
        // request. Options set on one request never carry into the next.
        return new RequestLoader(() -> new AudioPickerRequest(context), () -> new AudioLegacyRequest(context));
    }

    public static RequestLoader documentLoader(Context context) {
        return new RequestLoader(() -> new DocumentRequest(context), () -> new DocumentLegacyRequest(context));
    }

    public static RequestLoader imageLoader(Context context) {
        return new RequestLoader(() -> new ImageRequest(context), () -> new ImageLegacyRequest(context));
    }

    public static RequestLoader imageListLoader(Context context) {
        return new RequestLoader(() -> new ImageListRequest(context), () -> new ImageLegacyListRequest(context));
    }

    public static RequestLoader gifLoader(Context context) {
        return new RequestLoader(() -> new GifRequest(context), () -> new GifLegacyRequest(context));
    }

    public static RequestLoader videoLoader(Context context) {
        return new RequestLoader(() -> new VideoRequest(context), () -> new VideoLegacyRequest(context));
    }

    /**
     * There is a single kind of album request, so it is built directly rather than through a
     * RequestLoader.
     */
    public static AlbumRequest albumLoader(Context context) {
        return new AlbumRequest(context);
    }

    public static RecorderRequest recorderLoader(Context context) {
        return new RecorderRequest(context);
    }
}
