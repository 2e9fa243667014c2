/*
 * The default video request: the album opens in the video function and multiple choice, capped at
 * selectionLimit.
 */
package app.engage.album.api.request;

import android.content.Context;

import app.sdk.album.api.Action;

import com.cybenex.hemediapicker.album.AlbumFile;

import java.util.ArrayList;

/**
 * Opens the album with videos, up to selectionLimit files.
 */
public class VideoRequest extends AlbumScreenRequest {

    public VideoRequest(Context context) {
        super(context);
    }

    public void setSuccessListener(Action<ArrayList<AlbumFile>> successListener) {
        // The Action is adapted by method reference into the base ResultCallback. Passing null
        // clears it.
        resultCallback = successListener == null ? null : successListener::onSuccess;
    }

    public void setErrorListener(Action<String> errorListener) {
        cancelCallback = errorListener == null ? null : errorListener::onSuccess;
    }

    @Override
    public void start() {
        // Pairs with VideoLegacyRequest, which caps the choice at imageLimit instead.
        startAlbum(FUNCTION_VIDEO, CHOICE_MULTIPLE, selectionLimit);
    }
}
