/*
 * Runnable that GifAnimationTask posts to the main thread to hide the play button while the GIF
 * plays.
 */
package chat.ui;

import android.view.View;

public class HideButtonTask implements Runnable {
    public final GifAnimationTask animationTask;

    public HideButtonTask(GifAnimationTask animationTask) {
        this.animationTask = animationTask;
    }

    @Override
    public void run() {
        animationTask.target.playButton.setVisibility(View.GONE);
    }
}
