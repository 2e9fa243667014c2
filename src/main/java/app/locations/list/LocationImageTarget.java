/*
 * Glide bitmap target tied to one location row holder that switches the row between the rounded
 * image and the placeholder layout when a load ends.
 */
package app.locations.list;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.imageloader.ImageUtils;
import com.bumptech.glide.request.target.CustomTarget;

public class LocationImageTarget extends CustomTarget<Bitmap> {
    public final LocationListAdapter adapter;
    public final LocationListAdapter.LocationViewHolder holder;

    /**
     * On failure the placeholder layout is shown and the rounded image is hidden.
     */
    @Override
    public void onLoadFailed(Drawable drawable) {
        super.onLoadFailed(drawable);
        this.holder.rlImage.setVisibility(View.VISIBLE);
        this.holder.roundedImage.setVisibility(View.GONE);
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        // A null bitmap leaves both views as they were; otherwise ImageLoader's scaleToLimit
        // scales the bitmap before it is shown.
        if (resource != null) {
            this.holder.roundedImage.setImageBitmap(ImageUtils.scaleToLimit(resource));
            this.holder.rlImage.setVisibility(View.GONE);
            this.holder.roundedImage.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Clearing leaves the view alone; the adapter empties the rounded image itself when the row is
     * recycled.
     */
    @Override
    public void onLoadCleared(Drawable drawable) {
    }

    @Override
    public void onLoadStarted(Drawable drawable) {
    }

    public LocationImageTarget(LocationListAdapter adapter, LocationListAdapter.LocationViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
