/*
 * A request for the combined image and video album whose choice mode the caller sets.
 */
package app.engage.album.api.request;

import android.content.Context;

import app.sdk.album.api.Action;

import com.cybenex.hemediapicker.album.AlbumFile;

import java.util.ArrayList;

/**
 * Opens the album with images and videos in the given choice mode (one file unless multiple are allowed), up to maxCount files.
 */
public class AlbumRequest extends AlbumScreenRequest {

    public int selectionMode;
    public boolean allowMultiple;
    public int maxCount;

    public AlbumRequest(Context context) {
        super(context);
    }

    public void setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
    }

    public void setAllowMultiple(boolean allowMultiple) {
        this.allowMultiple = allowMultiple;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setSuccessListener(Action<ArrayList<AlbumFile>> successListener) {
        // The Action is adapted to the base ResultCallback by method reference. Passing null
        // clears any callback set before.
        resultCallback = successListener == null ? null : successListener::onSuccess;
    }

    public void setErrorListener(Action<String> errorListener) {
        // The cancel message is delivered through the error Action's onSuccess.
        cancelCallback = errorListener == null ? null : errorListener::onSuccess;
    }

    @Override
    public void start() {
        // When allowMultiple is false, the mode is forced to CHOICE_SINGLE but maxCount still goes
        // out as the limit. For example, allowMultiple false, selectionMode 1 and maxCount 5 open
        // single choice with limit 5.
        startAlbum(FUNCTION_ALBUM, allowMultiple ? selectionMode : CHOICE_SINGLE, maxCount);
    }
}
