/*
 * Glide target that drives a welcome screen's image view and its progress bar. Clearing the load
 * shows the bar, while a failure or a ready bitmap hides it. A ready bitmap is scaled with
 * ImageUtils.scaleToLimit and shown at once, and it is also handed to an ImageLoader request that
 * draws into the same view.
 */
package app.interaction.list;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.imageloader.ImageUtils;
import app.image.ImageLoader;

import com.cybenex.interactions.activities.ActivityInteractionWelcome;

public class ImageLoadTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {
    private final ActivityInteractionWelcome activity;

    public ImageLoadTarget(ActivityInteractionWelcome activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        ActivityInteractionWelcome.getLoaderProgressBar(activity).setVisibility(View.GONE);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // A cleared load shows the progress bar again. The bar stays visible until a later request
        // fails or delivers a non-null bitmap.
        ActivityInteractionWelcome.getLoaderProgressBar(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        // A null bitmap changes nothing, so the progress bar keeps whatever visibility it had.
        if (null != bitmap) {
            ActivityInteractionWelcome.getImageView(activity).setImageBitmap(ImageUtils.scaleToLimit(bitmap));
            ImageLoader.ImageRequestBuilder builder = ImageLoader.with(activity);
            builder.async();
            builder.radius(10);
            builder.sampling(8);
            // The request is built with async, radius 10 and sampling 8, and its source is the
            // result of a second scaleToLimit call on the same bitmap.
            builder.from(ImageUtils.scaleToLimit(bitmap)).into(ActivityInteractionWelcome.getImageView(activity));
            ActivityInteractionWelcome.getLoaderProgressBar(activity).setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {

    }
}
