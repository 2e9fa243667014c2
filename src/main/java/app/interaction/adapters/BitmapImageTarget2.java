package app.interaction.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.imageloader.ImageUtils;

/**
 * Image target for search rows. It shows the rounded bitmap on success and the icon layout on
 * error; placeholder callbacks leave the views unchanged.
 */
public class BitmapImageTarget2 extends c.b.a.g.a.d_2<Bitmap> {

    public final SearchLocationAdapter adapter;
    public final SearchLocationAdapter.SearchLocationViewHolder holder;

    public BitmapImageTarget2(SearchLocationAdapter adapter, SearchLocationAdapter.SearchLocationViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void c(Drawable errorDrawable) {
        super.c(errorDrawable);
        // On failure, the icon container is shown instead of the rounded image.
        holder.rlImage.setVisibility(View.VISIBLE);
        holder.roundedImage.setVisibility(View.GONE);
    }

    @Override
    public void d(Drawable placeholder) {
    }

    @Override
    public void e(Drawable placeholder) {
    }

    @Override
    public void a(Bitmap resource, c.b.a.g.b.d_2<? super Bitmap> transition) {
        // The bitmap is scaled by ImageUtils.scaleToLimit before display, and only then are the
        // views swapped.
        holder.roundedImage.setImageBitmap(ImageUtils.scaleToLimit(resource));
        holder.rlImage.setVisibility(View.GONE);
        holder.roundedImage.setVisibility(View.VISIBLE);
    }

}
