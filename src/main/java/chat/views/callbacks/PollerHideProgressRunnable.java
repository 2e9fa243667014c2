/*
 * Hides the GIF control view on the UI thread. ProgressPollerRunnable posts it and reaches the
 * view through its click listener and target.
 */
package chat.views.callbacks;

import android.view.View;

public class PollerHideProgressRunnable implements Runnable {

	public final ProgressPollerRunnable progressPoller;

	public PollerHideProgressRunnable(ProgressPollerRunnable progressPollerRunnable) {

		progressPoller = progressPollerRunnable;
	}

	@Override public void run() {

		progressPoller.gifClickListener.gifImageTarget.controlView.setVisibility(View.GONE);
	}
}
