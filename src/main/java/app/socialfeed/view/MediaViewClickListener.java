/*
 * Forwards a click to the MediaView's item listener, passing that view's current position together
 * with the clicked view.
 */
package app.socialfeed.view;

import android.view.View;

import com.cybenex.socialfeed.view.MediaView;

public class MediaViewClickListener implements View.OnClickListener {
    public final MediaView mediaView;

    public MediaViewClickListener(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public void onClick(View v) {
        this.mediaView.listener.onItemClick(MediaView.getPosition(this.mediaView), v);
    }
}
