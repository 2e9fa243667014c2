package chat.views.callbacks;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.resources2.DrawableIds;

public final class GifImageTarget extends c.b.a.g.a.d_2<Drawable> {

	public final ImageView imageView;

	public final ImageView controlView;

	public GifImageTarget(ImageView imageView, ImageView controlView) {

		super();
		this.imageView = imageView;
		this.controlView = controlView;
	}

	@Override public void c(Drawable errorDrawable) {

		super.c(errorDrawable);
		imageView.setImageDrawable(imageView.getContext().getResources().getDrawable(DrawableIds.ic_content_placeholder));
	}

	@Override public void e(Drawable placeholder) {

	}

	@Override public void d(Drawable placeholderDrawable) {

		super.d(placeholderDrawable);
		imageView.setImageDrawable(imageView.getContext().getResources().getDrawable(DrawableIds.ic_content_placeholder));
	}

	/**
	 * Non-GIF drawables are just displayed; GIFs also get a play control and a watcher thread.
	 */
	@Override public void a(Drawable resource, c.b.a.g.b.d_2<? super Drawable> transition) {

		imageView.setImageDrawable(resource);
		if (resource instanceof c.b.a.c.d.e.c_2) {
			final c.b.a.c.d.e.c_2 gifDrawable = (c.b.a.c.d.e.c_2) resource;
			if (controlView != null) {
				controlView.setImageDrawable(controlView.getContext().getDrawable(DrawableIds.ic_gif_play_pause));
				// The control stays hidden while the GIF plays; the poller shows it once playback
				// stops.
				controlView.setVisibility(View.GONE);
				controlView.setOnClickListener(new GifClickListener(this, gifDrawable));
			}
			gifDrawable.start();
			// Passes 1 to gb on the GIF drawable before the watcher thread starts.
			gifDrawable.gb(1);
			Thread t = new Thread(new GifProgressPoller(this, gifDrawable));
			t.start();
		}
	}
}
