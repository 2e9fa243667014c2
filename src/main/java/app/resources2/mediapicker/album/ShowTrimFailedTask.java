/*
 * Runnable that shows the fixed cant_trim string as a short toast over the held TrimmerActivity
 * and leaves the activity itself untouched.
 */
package app.resources2.mediapicker.album;

import android.widget.Toast;

import app.resources2.StringResources;

import com.cybenex.hemediapicker.album.TrimmerActivity;

/**
 * Tells the user the trim did not work; the trimmer stays open to try again.
 */
public class ShowTrimFailedTask implements Runnable {

    public final TrimmerActivity activity;

    public ShowTrimFailedTask(TrimmerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, StringResources.cant_trim, Toast.LENGTH_SHORT).show();
    }
}
