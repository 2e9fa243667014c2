/*
 * Glide custom target for a URL preview image. The start and failure of a load both show the
 * content placeholder drawable, and a failure also logs the tag under "ImageUrl". On success the
 * scaled bitmap is set directly, and then a blurred copy is requested asynchronously into the same
 * image view.
 */
package app.socialfeed.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.imageloader.ImageUtils;

import app.image.ImageLoader;

import app.resources2.DrawableIds;

import com.cybenex.socialfeed.view.UrlPreview;
import com.cybenex.util.Utilities;

public class UrlPreviewImageTarget extends CustomTarget<Bitmap> {
    public final ImageView imageView;
    /**
     * Used only as the log message when loading fails.
     */
    public final String tag;
    public final UrlPreview urlPreview;

    public UrlPreviewImageTarget(UrlPreview urlPreview, ImageView imageView, String tag) {
        this.urlPreview = urlPreview;
        this.imageView = imageView;
        this.tag = tag;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        Utilities.e("ImageUrl", this.tag);
        this.imageView.setImageDrawable(this.imageView.getContext().getResources().getDrawable(DrawableIds.ic_content_placeholder));
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        this.imageView.setImageDrawable(this.imageView.getContext().getResources().getDrawable(DrawableIds.ic_content_placeholder));
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        if (resource != null) {
            try {
                // The plain scaled bitmap is shown at once so the view is not blank while the
                // async blurred copy, scaled again from the same bitmap, is prepared for the same
                // image view.
                this.imageView.setImageBitmap(ImageUtils.scaleToLimit(resource));
                ImageLoader.ImageRequestBuilder builder = ImageLoader.with(this.imageView.getContext());
                builder.async();
                builder.radius(10);
                builder.sampling(8);
                builder.from(ImageUtils.scaleToLimit(resource)).into(this.imageView);
            } catch (Exception e) {
                // An exception in either step is logged, and the view keeps whatever it last
                // showed.
                Utilities.Log(e);
            }
        }
    }
}
