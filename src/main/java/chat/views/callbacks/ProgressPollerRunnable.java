/*
 * Runs on a thread that GifClickListener starts when the GIF is replayed. While the GIF runs, it
 * posts hides of the visible control view, and once the GIF stops it posts a show 100 ms later. A
 * control view is assumed to exist, since only a click on that view starts this runnable.
 */
package chat.views.callbacks;

import android.view.View;

public class ProgressPollerRunnable implements Runnable {
	public final GifClickListener gifClickListener;

	public ProgressPollerRunnable(GifClickListener gifClickListener) {

		this.gifClickListener = gifClickListener;
	}

	@Override
	public void run() {

		while (gifClickListener.gifDrawable.isRunning()) {
			if (gifClickListener.gifImageTarget.controlView.getVisibility() != View.GONE) {
				gifClickListener.gifImageTarget.controlView.post(new PollerHideProgressRunnable(this));
			}
		}
		gifClickListener.gifImageTarget.controlView.postDelayed(new PollerShowProgressRunnable(this), 100);
	}
}
