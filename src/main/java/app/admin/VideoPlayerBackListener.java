/*
 * Click listener that sends a view click to the VideoPlayerActivity's onBackPressed, so a tap runs
 * the same handling as a back press.
 */
package app.admin;

import android.view.View;

import com.cybenex.common.activities.VideoPlayerActivity;

public class VideoPlayerBackListener implements View.OnClickListener {

    private final VideoPlayerActivity activity;

    public VideoPlayerBackListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
