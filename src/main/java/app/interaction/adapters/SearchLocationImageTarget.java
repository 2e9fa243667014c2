/*
 * Glide target for one search row's view holder. On success the bitmap, capped by
 * ImageUtils.scaleToLimit, goes into roundedImage and the icon container rlImage is hidden. On
 * failure the two views swap back.
 */
package app.interaction.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.imageloader.ImageUtils;

/**
 * Image target for search rows. It shows the rounded bitmap on success and the icon layout on
 * error; placeholder callbacks leave the views unchanged.
 */
public class SearchLocationImageTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {

    public final SearchLocationAdapter adapter;
    public final SearchLocationAdapter.SearchLocationViewHolder holder;

    public SearchLocationImageTarget(SearchLocationAdapter adapter, SearchLocationAdapter.SearchLocationViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        // On failure, the icon container is shown instead of the rounded image.
        holder.rlImage.setVisibility(View.VISIBLE);
        holder.roundedImage.setVisibility(View.GONE);
    }

    /**
     * Empty, so clearing the request leaves the last bitmap and both visibilities as they were.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        // The bitmap is scaled by ImageUtils.scaleToLimit before display, and only then are the
        // views swapped.
        holder.roundedImage.setImageBitmap(ImageUtils.scaleToLimit(resource));
        holder.rlImage.setVisibility(View.GONE);
        holder.roundedImage.setVisibility(View.VISIBLE);
    }

}
