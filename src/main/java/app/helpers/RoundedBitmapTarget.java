/*
 * Glide bitmap target for list image views. On failure it paints the view's background gray. On
 * success it shows the scaled bitmap at once as a RoundedBitmapDrawable with 3dp corners, then
 * sends another scaled copy through app.image.ImageLoader with default settings, radius 10 and
 * intensity 8, into the same view, which replaces the rounded drawable when it completes.
 * onLoadCleared does nothing, so the view keeps its last image when Glide clears the request.
 */
package app.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import app.resources2.ColorResources;
import app.imageloader.ImageUtils;
import app.utils.DensityUtils;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cybenex.customview.ListAspectRatioImageViewWithFixedWidth;
import com.cybenex.util.Utilities;

public final class RoundedBitmapTarget extends CustomTarget<Bitmap> {
    public final Context context;
    public final ListAspectRatioImageViewWithFixedWidth imageView;

    public RoundedBitmapTarget(Context context, ListAspectRatioImageViewWithFixedWidth imageView) {
        this.context = context;
        this.imageView = imageView;
    }

    @Override
    public void onLoadFailed( Drawable errorDrawable) {
        try {
            // Only a missing color resource is caught; any other exception from this line reaches
            // Glide.
            imageView.setBackgroundColor(context.getResources().getColor(ColorResources.gray));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResourceReady( Bitmap resource,  Transition<? super Bitmap> transition) {
        try {
            // scaleToLimit runs twice per load, once for the immediate rounded drawable and once
            // for the second pass below.
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), ImageUtils.scaleToLimit(resource));
            drawable.setCornerRadius(DensityUtils.dpToPx(3.0F, context.getResources()));
            imageView.setImageDrawable(drawable);
            if (resource != null) {
                app.image.ImageLoader.ImageRequestBuilder requestBuilder = app.image.ImageLoader.with(context);
                requestBuilder.setDefaults();
                requestBuilder.setRadius(10);
                requestBuilder.setIntensity(8);
                requestBuilder.from(ImageUtils.scaleToLimit(resource)).into(imageView);
            }
        } catch (Exception e) {
            // Any failure while building either image is logged, and the view keeps whatever was
            // set last.
            Utilities.Log(e);
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {

    }
}
