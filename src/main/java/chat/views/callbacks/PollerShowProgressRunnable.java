/*
 * Posted by ProgressPollerRunnable after a replayed GIF stops. It shows the control view again on
 * the UI thread and raises it above its siblings.
 */
package chat.views.callbacks;

import android.view.View;

public class PollerShowProgressRunnable implements Runnable {

	public final ProgressPollerRunnable progressPoller;

	public PollerShowProgressRunnable(ProgressPollerRunnable progressPollerRunnable) {

		progressPoller = progressPollerRunnable;
	}

	@Override public void run() {

		progressPoller.gifClickListener.gifImageTarget.controlView.setVisibility(View.VISIBLE);
		progressPoller.gifClickListener.gifImageTarget.controlView.bringToFront();
	}
}
