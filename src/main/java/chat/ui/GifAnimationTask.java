/*
 * Background runnable that watches a GIF drawable: while the drawable reports running it keeps
 * posting HideButtonTask to the play button, and once playback stops it posts ShowButtonTask after
 * 100 ms. It must run on its own thread, because the loop spins until the animation ends.
 */
package chat.ui;

import android.view.View;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public class GifAnimationTask implements Runnable {

    public final GifDrawable gifDrawable;
    public final GifImageTarget target;

    public GifAnimationTask(GifImageTarget target, GifDrawable gifDrawable) {
        this.target = target;
        this.gifDrawable = gifDrawable;
    }

    @Override
    public void run() {

        while (gifDrawable.isRunning()) if (target.playButton != null && target.playButton.getVisibility() != View.GONE)
            target.playButton.post(new HideButtonTask(this));
        if (target.playButton != null)
            target.playButton.postDelayed(new ShowButtonTask(this), 100);
    }
}
