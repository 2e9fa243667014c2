/*
 * Runnable that shows the given message as a short toast over the held TrimmerActivity; a toast
 * needs a thread with a Looper, so this is run on the main thread.
 */
package app.resources2.mediapicker.album;

import android.widget.Toast;

import com.cybenex.hemediapicker.album.TrimmerActivity;

/**
 * Shows the trimmer's error message.
 */
public class ShowErrorTask implements Runnable {

    public final TrimmerActivity activity;
    public final String message;

    public ShowErrorTask(TrimmerActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
