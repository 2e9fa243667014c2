/*
 * Glide target that puts a loaded chat image into an ImageView after scaling it with
 * ImageUtils.scaleToLimit. On failure it logs the URL and shows the content placeholder, and a
 * cleared load shows the same placeholder. A load start leaves the view unchanged.
 */
package chat.views.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.resources2.DrawableIds;
import app.imageloader.ImageUtils;

import com.cybenex.util.Utilities;

public final class ChatImageTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {

	/**
	 * Used only in the failure log, to show which image failed to load.
	 */
	public final String imageUrl;
	public final ImageView imageView;

	public ChatImageTarget(ImageView imageView, String imageUrl) {

		super();
		this.imageView = imageView;
		this.imageUrl = imageUrl;
	}

	@Override public void onLoadFailed(Drawable errorDrawable) {

		super.onLoadFailed(errorDrawable);
		Utilities.e("ChatImage", "Failed");
		Utilities.e("ImageUrl", imageUrl);
		imageView.setImageDrawable(imageView.getContext().getResources().getDrawable(DrawableIds.ic_content_placeholder));
	}

	@Override public void onLoadStarted(Drawable placeholder) {

	}

	@Override public void onLoadCleared(Drawable placeholderDrawable) {

		imageView.setImageDrawable(imageView.getContext().getResources().getDrawable(DrawableIds.ic_content_placeholder));
	}

	@Override public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {

		// A null bitmap leaves whatever the view already shows.
		if (resource != null) {
			imageView.setImageBitmap(ImageUtils.scaleToLimit(resource));
		}
	}
}
