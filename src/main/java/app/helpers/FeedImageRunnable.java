/*
 * Runnable posted by FeedImageLoadListener. It takes the bitmap from the Glide drawable, scales it
 * with ImageUtils.scaleToLimit, and passes it to app.image.ImageLoader with default settings,
 * radius 10 and intensity 8, targeting the listener's feed view.
 */
package app.helpers;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.imageloader.ImageUtils;
import com.cybenex.util.Utilities;

public class FeedImageRunnable implements Runnable {
    public final FeedImageLoadListener feedListener;
    public final Drawable drawable;

    public FeedImageRunnable(FeedImageLoadListener feedListener, Drawable drawable) {
        this.feedListener = feedListener;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        try {
            // A drawable that is not a BitmapDrawable, such as an animated one, throws
            // ClassCastException here; it is caught and logged, and the view keeps what Glide set.
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null) {
                app.image.ImageLoader.ImageRequestBuilder requestBuilder = app.image.ImageLoader.with(feedListener.context);
                requestBuilder.setDefaults();
                requestBuilder.setRadius(10);
                requestBuilder.setIntensity(8);
                requestBuilder.from(ImageUtils.scaleToLimit(bitmap)).into(feedListener.feedView);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }
}
