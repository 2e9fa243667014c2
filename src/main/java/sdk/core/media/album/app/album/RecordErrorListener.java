/*
 * Receives a recording's error message and shows it as a long toast, using the held AudioActivity
 * as the toast's context; it is meant to be set as a recorder's error listener.
 */
package sdk.core.media.album.app.album;

import android.widget.Toast;

import sdk.core.media.album.ResultCallback;

import com.cybenex.hemediapicker.album.app.album.AudioActivity;

/**
 * Shows why a recording failed; the audio list stays open.
 */
public class RecordErrorListener implements ResultCallback<String> {

    public final AudioActivity activity;

    public RecordErrorListener(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
