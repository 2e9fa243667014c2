package app.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.imageloader.ImageUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cybenex.util.Utilities;

/**
 * Glide listener used by the static loadImage: when a drawable arrives it extracts the bitmap,
 * scales it with ImageUtils.scaleToLimit, and sends it through app.image.ImageLoader with default
 * settings, radius 10 and intensity 8, into the same ImageView. Returning false from both
 * callbacks means Glide still applies its own drawable, and failures are left to Glide's default
 * handling.
 */
public final class SimpleImageLoadListener implements RequestListener<Drawable> {
    public final Context context;
    public final ImageView imageView;

    public SimpleImageLoadListener(Context context, ImageView imageView) {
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
            // The cast works only for BitmapDrawable results; other drawable types throw, the
            // catch block logs the error, and the view keeps Glide's drawable.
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
