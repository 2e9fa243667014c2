/*
 * Callbacks reporting the start, the result (output Uri and a success flag) or the cancellation of
 * a trim.
 */
package app.resources2.mediapicker.trimmer.listeners;

import android.net.Uri;

/**
 * Progress of a trim in the video trimmer.
 */
public interface TrimListener {

    void onTrimStart();

    /** The trimmed file (or the input when nothing was cut), and whether the trim worked. */
    void onTrimFinished(Uri uri, boolean success);

    void onCancel();
}
