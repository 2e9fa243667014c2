/*
 * Hides the GIF control view on the UI thread. GifProgressPoller posts it there because its own
 * thread may not touch views.
 */
package chat.views.callbacks;

import android.view.View;

public class GifHideProgressRunnable implements Runnable {

	public final GifProgressPoller gifProgressPoller;

	public GifHideProgressRunnable(GifProgressPoller gifProgressPoller) {

		this.gifProgressPoller = gifProgressPoller;
	}

	@Override
	public void run() {

		gifProgressPoller.gifImageTarget.controlView.setVisibility(View.GONE);
	}
}
