/*
 * The default image request: the album function with multiple choice, capped at selectionLimit.
 * Its listeners come as Actions and are wrapped.
 */
package app.engage.album.api.request;

import android.content.Context;

import app.sdk.album.api.Action;

import com.cybenex.hemediapicker.album.AlbumFile;

import java.util.ArrayList;

/**
 * Opens the album with images and videos, up to selectionLimit files.
 */
public class ImageRequest extends AlbumScreenRequest {

    public ImageRequest(Context context) {
        super(context);
    }

    public void setSuccessListener(Action<ArrayList<AlbumFile>> successListener) {
        // The method reference adapts the Action to ResultCallback. Passing null clears the
        // callback.
        resultCallback = successListener == null ? null : successListener::onSuccess;
    }

    public void setErrorListener(Action<String> errorListener) {
        cancelCallback = errorListener == null ? null : errorListener::onSuccess;
    }

    @Override
    public void start() {
        // Pairs with ImageLegacyRequest in ImageLoaderProvider.imageLoader. The two differ only in
        // which limit field caps the choice.
        startAlbum(FUNCTION_ALBUM, CHOICE_MULTIPLE, selectionLimit);
    }
}
