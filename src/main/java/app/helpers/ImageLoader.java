package app.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.app.imageloader.ContextUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cybenex.customview.ListAspectRatioImageViewWithFixedWidth;
import com.cybenex.util.Utilities;
import com.cybenex.util.roundedimageview.FeedSingleImageView;

public class ImageLoader {

    /**
     * Empty URLs and dead contexts are skipped silently, leaving the view unchanged.
     */
    public static void loadImage(final Context context, final String imageUrl, final ImageView imageView) {
        try {
            if (!TextUtils.isEmpty(imageUrl) && ContextUtils.isContextAlive(context)) {
                // The application context keeps the request from being tied to the calling
                // activity's lifecycle.
                RequestBuilder<Drawable> requestBuilder  = Glide.with(context.getApplicationContext()).load(imageUrl);
                // The listener is registered before into(); it re-processes the loaded image.
                requestBuilder.b(new SimpleImageLoadListener(context, imageView));
                // Caches both source and transformed images on disk.
                requestBuilder = requestBuilder.BU().diskCacheStrategy(DiskCacheStrategy.ALL);
                // Thumbnail at 10% of the size, shown while the full image loads.
                requestBuilder.ha(0.1F);
                requestBuilder.into(imageView);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public static void loadListImage(final Context context, final String imageUrl, final ListAspectRatioImageViewWithFixedWidth imageView) {
        try {
            if (!TextUtils.isEmpty(imageUrl) && ContextUtils.isContextAlive(context)) {
                RequestBuilder<Drawable> requestBuilder  = Glide.with(context.getApplicationContext()).load(imageUrl);
                requestBuilder.b(new ListImageLoadListener(context, imageView));
                requestBuilder = requestBuilder.BU().diskCacheStrategy(DiskCacheStrategy.ALL);
                requestBuilder.ha(0.1F);
                requestBuilder.into(imageView);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * Unlike the other loaders, the URL is not checked for emptiness and exceptions are not
     * caught.
     */
    public static void loadListImageNoCache(final Context context, final String imageUrl, final ListAspectRatioImageViewWithFixedWidth imageView) {
        if (ContextUtils.isContextAlive(context)) {
            RoundedBitmapTarget target = new RoundedBitmapTarget(context, imageView);
            // Glide is bound to the caller's context here, so the load is cleared with that
            // lifecycle.
            RequestBuilder<Bitmap> requestBuilder = Glide.with(context)
                    .asBitmap();
            // The result of load() is discarded; this relies on the builder being changed in
            // place.
            requestBuilder.load(imageUrl);
            requestBuilder = requestBuilder
                    .Tb(false)
                    .diskCacheStrategy(DiskCacheStrategy.gkb)
                    .priority(Priority.IMMEDIATE);
            requestBuilder.into(target);
        }
    }

    public static void loadImageWithPlaceholder(final Context context, final String imageUrl, final ImageView imageView, final int defaultImageId) {
        try {
            if (!TextUtils.isEmpty(imageUrl) && ContextUtils.isContextAlive(context)) {
                RequestBuilder<Drawable> requestBuilder  = Glide.with(context.getApplicationContext()).load(imageUrl);
                requestBuilder.b(new ImageViewLoadListener(context, imageView));
                // defaultImageId is passed to ni() on the builder.
                requestBuilder = requestBuilder.BU().diskCacheStrategy(DiskCacheStrategy.ALL).ni(defaultImageId);
                requestBuilder.ha(0.1F);
                requestBuilder.into(imageView);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public static void loadFeedImage(final Context context, final String imageUrl, final FeedSingleImageView imageView) {
        try {
            if (!TextUtils.isEmpty(imageUrl) && ContextUtils.isContextAlive(context)) {
                RequestBuilder<Drawable> requestBuilder  = Glide.with(context.getApplicationContext()).load(imageUrl);
                requestBuilder.b(new FeedImageLoadListener(imageView, context));
                requestBuilder.ha(0.1F);
                // The feed listener posts its processing to the view, so into() must target that
                // same view.
                requestBuilder.BU().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }
}
