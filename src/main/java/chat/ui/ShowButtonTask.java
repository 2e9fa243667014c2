/*
 * Runnable that GifAnimationTask posts once playback ends; it makes the play button visible and
 * brings it in front of the image so it can be tapped.
 */
package chat.ui;

import android.view.View;

public class ShowButtonTask implements Runnable {

    public final GifAnimationTask animationTask;

    public ShowButtonTask(GifAnimationTask animationTask) {
        this.animationTask = animationTask;
    }

    @Override
    public void run() {
        animationTask.target.playButton.setVisibility(View.VISIBLE);
        animationTask.target.playButton.bringToFront();
    }
}
