/*
 * Glide target that shows a loaded drawable in an ImageView and, when the drawable is a GIF, plays
 * it once. A non-null control view starts hidden and is wired to a GifClickListener for replay. A
 * GifProgressPoller thread then watches the animation and reveals the control when it stops.
 * Failed or cleared loads show the content placeholder.
 */
package chat.views.callbacks;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.resources2.DrawableIds;

public final class GifImageTarget extends com.bumptech.glide.request.target.CustomTarget<Drawable> {

	public final ImageView imageView;

	/**
	 * May be null, and then the GIF plays once with no control to replay it.
	 */
	public final ImageView controlView;

	public GifImageTarget(ImageView imageView, ImageView controlView) {

		super();
		this.imageView = imageView;
		this.controlView = controlView;
	}

	@Override public void onLoadFailed(Drawable errorDrawable) {

		super.onLoadFailed(errorDrawable);
		imageView.setImageDrawable(imageView.getContext().getResources().getDrawable(DrawableIds.ic_content_placeholder));
	}

	@Override public void onLoadStarted(Drawable placeholder) {

	}

	@Override public void onLoadCleared(Drawable placeholderDrawable) {

		imageView.setImageDrawable(imageView.getContext().getResources().getDrawable(DrawableIds.ic_content_placeholder));
	}

	@Override public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {

		imageView.setImageDrawable(resource);
		// Only animated GIF drawables get playback handling; any other drawable is just displayed.
		if (resource instanceof com.bumptech.glide.load.resource.gif.GifDrawable) {
			final com.bumptech.glide.load.resource.gif.GifDrawable gifDrawable = (com.bumptech.glide.load.resource.gif.GifDrawable) resource;
			if (controlView != null) {
				controlView.setImageDrawable(controlView.getContext().getDrawable(DrawableIds.ic_gif_play_pause));
				controlView.setVisibility(View.GONE);
				controlView.setOnClickListener(new GifClickListener(this, gifDrawable));
			}
			gifDrawable.start();
			// A loop count of 1 makes the animation end after one pass, so isRunning turns false
			// and the poller can show the control.
			gifDrawable.setLoopCount(1);
			Thread t = new Thread(new GifProgressPoller(this, gifDrawable));
			t.start();
		}
	}
}
