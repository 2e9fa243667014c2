/*
 * Glide listener for feed images. On success it posts a FeedImageRunnable to the feed view, and
 * that runnable sends the bitmap through app.image.ImageLoader into the same view. Both callbacks
 * return false, so Glide still does its own handling of the result or the failure.
 */
package app.helpers;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cybenex.util.roundedimageview.FeedSingleImageView;

public final class FeedImageLoadListener implements RequestListener<Drawable> {
    public final FeedSingleImageView feedView;
    public final Context context;

    public FeedImageLoadListener(FeedSingleImageView feedView, Context context) {
        this.feedView = feedView;
        this.context = context;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (resource != null) {
            // post queues the work on the view's thread, so it runs after this callback returns
            // and after Glide has applied the drawable; a null resource skips it.
            feedView.post(new FeedImageRunnable(this, resource));
        }
        return false;
    }
}
