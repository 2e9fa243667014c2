/*
 * Runnable that takes the bitmap of a loaded drawable and sends a blurred copy of it into the
 * MediaView's image view. MediaViewGlideListener posts it once Glide delivers an image. The task
 * reaches the view and its activity through that listener's mediaView field.
 */
package app.socialfeed.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.imageloader.ImageUtils;

import app.image.ImageLoader;

import com.cybenex.socialfeed.view.MediaView;
import com.cybenex.util.Utilities;

public class MediaViewBlurTask implements Runnable {
    public final Drawable drawable;
    public final MediaViewGlideListener glideListener;

    public MediaViewBlurTask(MediaViewGlideListener glideListener, Drawable drawable) {
        this.glideListener = glideListener;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        try {
            // The cast assumes a BitmapDrawable. Any other drawable type throws
            // ClassCastException, which the catch below logs, so the task ends without touching
            // the view.
            Bitmap bitmap = ((BitmapDrawable) this.drawable).getBitmap();
            if (bitmap != null) {
                ImageLoader.ImageRequestBuilder builder = ImageLoader.with(MediaView.getActivity(this.glideListener.mediaView));
                builder.async();
                builder.radius(10);
                builder.sampling(8);
                // The bitmap is scaled down with ImageUtils.scaleToLimit before the loader
                // receives it, after the async, radius and sampling settings have been applied to
                // the builder.
                builder.from(ImageUtils.scaleToLimit(bitmap)).into(MediaView.getImageView(this.glideListener.mediaView));
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }
}
