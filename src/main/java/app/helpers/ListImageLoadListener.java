/*
 * Glide listener for list image views. When a drawable arrives it extracts the bitmap, scales it
 * with ImageUtils.scaleToLimit, and runs it through app.image.ImageLoader with default settings,
 * radius 10 and intensity 8, into the same view. Returning false from both callbacks leaves
 * Glide's own handling in place, so Glide also shows the original drawable.
 */
package app.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.imageloader.ImageUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cybenex.customview.ListAspectRatioImageViewWithFixedWidth;
import com.cybenex.util.Utilities;

public final class ListImageLoadListener implements RequestListener<Drawable> {
    public final Context context;
    public final ListAspectRatioImageViewWithFixedWidth imageView;

    public ListImageLoadListener(Context context, ListAspectRatioImageViewWithFixedWidth imageView) {
        this.context = context;
        this.imageView = imageView;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        try {
            // Only BitmapDrawable results can be reprocessed; any other drawable type throws here,
            // and the catch block logs it while the view keeps Glide's image.
            Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
            if (bitmap != null) {
                app.image.ImageLoader.ImageRequestBuilder requestBuilder = app.image.ImageLoader.with(context);
                requestBuilder.setDefaults();
                requestBuilder.setRadius(10);
                requestBuilder.setIntensity(8);
                requestBuilder.from(ImageUtils.scaleToLimit(bitmap)).into(imageView);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
        return false;
    }
}
