/*
 * A legacy image-list request that opens the album in the image function and multiple choice.
 * imageLimit serves as both the image-limit extra and the selection cap.
 */
package app.engage.album.api.request;

import android.content.Context;

import sdk.core.media.album.ResultCallback;

import com.cybenex.hemediapicker.album.AlbumFile;

import java.util.ArrayList;

/**
 * Opens the album with images, up to imageLimit files.
 */
public class ImageLegacyListRequest extends AlbumScreenRequest {

    public ImageLegacyListRequest(Context context) {
        super(context);
    }

    /**
     * The ResultCallback is stored without wrapping. Passing null clears it.
     */
    public void setSuccessListener(ResultCallback<ArrayList<AlbumFile>> successListener) {
        resultCallback = successListener;
    }

    public void setErrorListener(ResultCallback<String> errorListener) {
        cancelCallback = errorListener;
    }

    @Override
    public void start() {
        // For example, an imageLimit of 4 sends 4 both as the limit count and as the image limit.
        // selectionLimit is not used.
        startAlbum(FUNCTION_IMAGE, CHOICE_MULTIPLE, imageLimit);
    }
}
