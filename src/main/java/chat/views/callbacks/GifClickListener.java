/*
 * Click handler for the GIF control view. It starts the GIF, hides the control, and starts a
 * ProgressPollerRunnable thread that shows the control again once the animation stops.
 */
package chat.views.callbacks;

import android.view.View;

public class GifClickListener implements View.OnClickListener {

	public final GifImageTarget gifImageTarget;
	public final com.bumptech.glide.load.resource.gif.GifDrawable gifDrawable;

	public GifClickListener(GifImageTarget gifImageTarget, com.bumptech.glide.load.resource.gif.GifDrawable gifDrawable) {

		this.gifImageTarget = gifImageTarget;
		this.gifDrawable = gifDrawable;
	}

	@Override
	public void onClick(View v) {

		gifDrawable.start();
		Thread t = new Thread(new ProgressPollerRunnable(this));
		t.start();
		gifImageTarget.controlView.setVisibility(View.GONE);
	}
}
