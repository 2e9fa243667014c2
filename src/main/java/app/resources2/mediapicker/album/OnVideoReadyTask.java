/*
 * Runnable that makes the held TrimmerActivity's trimmer view visible when it runs.
 */
package app.resources2.mediapicker.album;

import android.view.View;

import com.cybenex.hemediapicker.album.TrimmerActivity;

/**
 * The video is loaded: the trimmer is shown.
 */
public class OnVideoReadyTask implements Runnable {

    public final TrimmerActivity activity;

    public OnVideoReadyTask(TrimmerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The trimmer field may not be set yet, so a null view is skipped rather than
        // dereferenced.
        if (activity.videoTrimmer != null) activity.videoTrimmer.setVisibility(View.VISIBLE);
    }
}
