/*
 * A legacy video request: the album opens in the video function and multiple choice, capped at
 * imageLimit.
 */
package app.engage.album.api.request;

import android.content.Context;

import sdk.core.media.album.ResultCallback;

import com.cybenex.hemediapicker.album.AlbumFile;

import java.util.ArrayList;

/**
 * Opens the album with videos, up to imageLimit files.
 */
public class VideoLegacyRequest extends AlbumScreenRequest {

    public VideoLegacyRequest(Context context) {
        super(context);
    }

    /**
     * The ResultCallback is stored directly with no wrapping. Passing null clears it.
     */
    public void setSuccessListener(ResultCallback<ArrayList<AlbumFile>> successListener) {
        resultCallback = successListener;
    }

    public void setErrorListener(ResultCallback<String> errorListener) {
        cancelCallback = errorListener;
    }

    @Override
    public void start() {
        // imageLimit caps the choice and is 0 when never set.
        startAlbum(FUNCTION_VIDEO, CHOICE_MULTIPLE, imageLimit);
    }
}
