/*
 * Posted by GifProgressPoller after the GIF stops. It makes the control view visible on the UI
 * thread and raises it above its siblings so the image does not cover it.
 */
package chat.views.callbacks;

import android.view.View;

public class GifShowProgressRunnable implements Runnable {

	public final GifProgressPoller gifProgressPoller;

	public GifShowProgressRunnable(GifProgressPoller gifProgressPoller) {

		this.gifProgressPoller = gifProgressPoller;
	}

	@Override
	public void run() {

		gifProgressPoller.gifImageTarget.controlView.setVisibility(View.VISIBLE);
		gifProgressPoller.gifImageTarget.controlView.bringToFront();
	}
}
