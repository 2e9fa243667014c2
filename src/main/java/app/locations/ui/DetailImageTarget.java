/*
 * Glide target that drives the detail header image. It shows the fragment's loader while the
 * bitmap loads. On failure it hides the image and loader and gives the toolbar a solid colour. On
 * success it shows the scaled bitmap, then replaces it with a blurred copy.
 */
package app.locations.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.image.ImageLoader;
import app.imageloader.ImageUtils;

import com.cybenex.util.Utilities;

public class DetailImageTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {

    private final LocationDetailFragment fragment;

    public DetailImageTarget(LocationDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        fragment.loader.setVisibility(View.GONE);
        fragment.imageView.setVisibility(View.GONE);
        // Without an image, the toolbar gets the solid colour from the base fragment instead.
        fragment.toolbar.setBackgroundColor(LocationDetailFragment.getToolbarColor(fragment));
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        fragment.loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResourceReady(Bitmap loadedBitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        if (loadedBitmap == null) return;
        try {
            fragment.loader.setVisibility(View.GONE);
            // The sharp scaled bitmap is shown at once; the blur request below later loads into
            // the same view and replaces it.
            fragment.imageView.setImageBitmap(ImageUtils.scaleToLimit(loadedBitmap));
            ImageLoader.ImageRequestBuilder imageLoader = ImageLoader.with(fragment.getActivity());
            imageLoader.blur();
            imageLoader.setBlurRadius(10);
            imageLoader.setSampling(8);
            imageLoader.load(ImageUtils.scaleToLimit(loadedBitmap)).into(fragment.imageView);
        } catch (Exception e) {
            // Any failure in scaling or blurring is logged, leaving whatever the view already
            // shows.
            Utilities.Log(e);
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {

    }
}
