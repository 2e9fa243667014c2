/*
 * Runs on its own thread while a GIF plays. As long as the control view is visible, it posts hide
 * requests to the UI thread. Once the GIF stops, it posts a request to show the control 100 ms
 * later, and a null control view skips both steps.
 */
package chat.views.callbacks;

import android.view.View;

public class GifProgressPoller implements Runnable {

	public final GifImageTarget   gifImageTarget;
	public final com.bumptech.glide.load.resource.gif.GifDrawable gifDrawable;

	public GifProgressPoller(GifImageTarget gifImageTarget, com.bumptech.glide.load.resource.gif.GifDrawable gifDrawable) {

		this.gifImageTarget = gifImageTarget;
		this.gifDrawable = gifDrawable;
	}

	@Override
	public void run() {

		while (gifDrawable.isRunning()) {
			if (gifImageTarget.controlView != null)
				if (gifImageTarget.controlView.getVisibility() != View.GONE) {
					gifImageTarget.controlView.post(new GifHideProgressRunnable(this));
				}
		}
		if (gifImageTarget.controlView != null)
			gifImageTarget.controlView.postDelayed(new GifShowProgressRunnable(this), 100);
	}
}
