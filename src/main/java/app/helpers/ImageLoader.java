/*
 * Wraps Glide in two layers. The static load methods build requests on the application context,
 * skip empty URLs and contexts that are not alive, cache on disk, request a 10% thumbnail, and
 * attach a listener that reprocesses the bitmap. The instance methods, reached through INSTANCE,
 * get a lifecycle-bound RequestManager from glide(context) and do nothing when it returns null.
 * Most static methods catch and log any exception, while the instance methods let them propagate.
 */
package app.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.Target;

import app.sdk.util.ContextUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cybenex.customview.ListAspectRatioImageViewWithFixedWidth;
import com.cybenex.util.Utilities;
import com.cybenex.util.roundedimageview.FeedSingleImageView;

public class ImageLoader {

    /** The one loader that screens reach through getInstance(). */
    public static final ImageLoader INSTANCE = new ImageLoader();

    /**
     * The static load* methods are called on the class; only the instance methods need this
     * object.
     */
    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Glide.with on the application context ties the request to the application's lifecycle rather
     * than to a screen. The listener returns false, so Glide sets the drawable first, and the
     * listener then sends its own processed bitmap to the same view.
     */
    public static void loadImage(final Context context, final String imageUrl, final ImageView imageView) {
        try {
            if (!TextUtils.isEmpty(imageUrl) && ContextUtils.isContextAlive(context)) {
                RequestBuilder<Drawable> requestBuilder  = Glide.with(context.getApplicationContext()).load(imageUrl);
                requestBuilder.listener(new SimpleImageLoadListener(context, imageView));
                requestBuilder = requestBuilder.dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);
                requestBuilder.thumbnail(0.1F);
                requestBuilder.into(imageView);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * Same flow as loadImage, but for list image views, with ListImageLoadListener doing the
     * post-processing.
     */
    public static void loadListImage(final Context context, final String imageUrl, final ListAspectRatioImageViewWithFixedWidth imageView) {
        try {
            if (!TextUtils.isEmpty(imageUrl) && ContextUtils.isContextAlive(context)) {
                RequestBuilder<Drawable> requestBuilder  = Glide.with(context.getApplicationContext()).load(imageUrl);
                requestBuilder.listener(new ListImageLoadListener(context, imageView));
                requestBuilder = requestBuilder.dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);
                requestBuilder.thumbnail(0.1F);
                requestBuilder.into(imageView);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * Unlike the other static loaders, this one has no empty-URL check and no try/catch, and it
     * binds to the given context's lifecycle. The memory cache stays enabled and only the disk
     * cache is off. The bitmap goes to RoundedBitmapTarget, which decides what the view shows.
     */
    public static void loadListImageNoCache(final Context context, final String imageUrl, final ListAspectRatioImageViewWithFixedWidth imageView) {
        if (ContextUtils.isContextAlive(context)) {
            RoundedBitmapTarget target = new RoundedBitmapTarget(context, imageView);
            RequestBuilder<Bitmap> requestBuilder = Glide.with(context)
                    .asBitmap();
            requestBuilder.load(imageUrl);
            requestBuilder = requestBuilder
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .priority(Priority.IMMEDIATE);
            requestBuilder.into(target);
        }
    }

    /**
     * Same flow as loadImage, plus a placeholder; no error drawable is set, so the placeholder is
     * not kept as an explicit failure image.
     */
    public static void loadImageWithPlaceholder(final Context context, final String imageUrl, final ImageView imageView, final int defaultImageId) {
        try {
            if (!TextUtils.isEmpty(imageUrl) && ContextUtils.isContextAlive(context)) {
                RequestBuilder<Drawable> requestBuilder  = Glide.with(context.getApplicationContext()).load(imageUrl);
                requestBuilder.listener(new ImageViewLoadListener(context, imageView));
                // defaultImageId is the placeholder shown while loading.
                requestBuilder = requestBuilder.dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(defaultImageId);
                requestBuilder.thumbnail(0.1F);
                requestBuilder.into(imageView);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * Here the listener does not draw directly: it posts a FeedImageRunnable, which runs after
     * Glide has set the drawable.
     */
    public static void loadFeedImage(final Context context, final String imageUrl, final FeedSingleImageView imageView) {
        try {
            if (!TextUtils.isEmpty(imageUrl) && ContextUtils.isContextAlive(context)) {
                RequestBuilder<Drawable> requestBuilder  = Glide.with(context.getApplicationContext()).load(imageUrl);
                requestBuilder.listener(new FeedImageLoadListener(imageView, context));
                requestBuilder.thumbnail(0.1F);
                requestBuilder.dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /** Glide bound to the context's lifecycle, or null when the context is gone. */
    private static RequestManager glide(Context context) {
        // Checking liveness before Glide.with avoids asking Glide for a request manager on a
        // finished screen; callers treat null as "skip the load".
        return context != null && ContextUtils.isContextAlive(context) ? Glide.with(context) : null;
    }

    /** Loads the URL into the view, cached on disk. */
    public void loadInto(Context context, String imageUrl, ImageView imageView) {
        RequestManager glide = glide(context);
        if (glide != null && imageView != null) {
            glide.load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        }
    }

    /**
     * No disk strategy is set, so Glide's default caching applies.
     */
    public void loadSimple(Context context, String imageUrl, ImageView imageView) {
        RequestManager glide = glide(context);
        if (glide != null && imageView != null) {
            glide.load(imageUrl).into(imageView);
        }
    }

    /** Fades the image in over the previous content. */
    public void loadFadeIn(Context context, String imageUrl, ImageView imageView) {
        RequestManager glide = glide(context);
        if (glide != null && imageView != null) {
            // The cross-fade uses Glide's default duration from the previous drawable to the new
            // one.
            glide.load(imageUrl).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        }
    }

    /** Shows the drawable while loading and when the URL is empty or fails. */
    public void loadWithPlaceholderId(Context context, String imageUrl, ImageView imageView, @DrawableRes int placeholderId) {
        RequestManager glide = glide(context);
        if (glide != null && imageView != null) {
            // An empty URL is mapped to null because Glide shows the fallback only for a null
            // model. Since placeholderId serves as placeholder, error and fallback, every outcome
            // except success shows the same drawable.
            glide.load(TextUtils.isEmpty(imageUrl) ? null : imageUrl).placeholder(placeholderId).error(placeholderId)
                    .fallback(placeholderId).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        }
    }

    public void loadWithPlaceholderResource(ImageView imageView, String path, @DrawableRes int placeholderId) {
        // imageView must be non-null, because its context is read before loadWithPlaceholderId can
        // check it.
        loadWithPlaceholderId(imageView.getContext(), path, imageView, placeholderId);
    }

    /** Content images: the shared content placeholder while loading and on failure. */
    public void loadWithContentPlaceholder(Context context, String imageUrl, ImageView imageView) {
        loadWithPlaceholderId(context, imageUrl, imageView, app.resources2.DrawableIds.ic_content_placeholder);
    }

    public void loadBitmapWithPlaceholder(ImageView imageView, String path) {
        // imageView must be non-null, since getContext is called first. No disk strategy is set,
        // so Glide's default applies.
        RequestManager glide = glide(imageView.getContext());
        if (glide != null) {
            glide.asBitmap().load(path).placeholder(app.resources2.DrawableIds.ic_content_placeholder)
                    .error(app.resources2.DrawableIds.ic_content_placeholder).into(imageView);
        }
    }

    /** An avatar: the given drawable (initials) until the image arrives, and when it fails. */
    public void loadAvatar(ImageView imageView, Drawable placeholder, String imageUrl) {
        RequestManager glide = glide(imageView.getContext());
        if (glide != null) {
            // circleCrop transforms only the loaded image, not placeholder, error or fallback
            // drawables, so the initials drawable must already have the shape wanted.
            glide.load(TextUtils.isEmpty(imageUrl) ? null : imageUrl).placeholder(placeholder).error(placeholder)
                    .fallback(placeholder).circleCrop().into(imageView);
        }
    }

    /** A round avatar from a drawable resource, such as the group icon. */
    public void loadAvatarPlaceholder(Context context, ImageView imageView, @DrawableRes int drawableId) {
        RequestManager glide = glide(context);
        if (glide != null && imageView != null) {
            // The resource id goes through Glide so that circleCrop rounds it like a loaded
            // avatar.
            glide.load(drawableId).circleCrop().into(imageView);
        }
    }

    /** Decodes the URL as a bitmap for the target. */
    public void loadAsBitmap(Context context, String imageUrl, Target<Bitmap> target) {
        RequestManager glide = glide(context);
        if (glide != null) {
            glide.asBitmap().load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(target);
        }
    }

    public void loadBitmapTarget(Context context, String imageUrl, Target<Bitmap> target) {
        // Same request as loadAsBitmap, under another name.
        loadAsBitmap(context, imageUrl, target);
    }

    public void loadIntoTarget(Context context, String imageUrl, Target<Bitmap> target) {
        // Same request as loadAsBitmap, under another name.
        loadAsBitmap(context, imageUrl, target);
    }

    /** As loadAsBitmap, with the drawable shown by the target when the load fails. */
    public void loadAsBitmapWithError(Context context, String imageUrl, Target<Bitmap> target, @DrawableRes int errorId) {
        RequestManager glide = glide(context);
        if (glide != null) {
            // Empty URLs become null, so the fallback shows errorId instead of a failed load on an
            // empty string.
            glide.asBitmap().load(TextUtils.isEmpty(imageUrl) ? null : imageUrl).error(errorId).fallback(errorId)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(target);
        }
    }

    /**
     * Loads the URL as a drawable for the target; animated (GIF) images stay animated when
     * animate is set, else their first frame is shown.
     */
    public void loadAsBitmapFlag(Context context, String imageUrl, Target<Drawable> target, boolean animate) {
        RequestManager glide = glide(context);
        if (glide != null) {
            RequestBuilder<Drawable> request = glide.load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL);
            if (!animate) {
                request = request.dontAnimate();
            }
            request.into(target);
        }
    }

    /** Cancels the view's pending load and frees its image. */
    public void clear(View view) {
        if (view != null && ContextUtils.isContextAlive(view.getContext())) {
            // Glide.with is called directly here; the liveness check above keeps it from running
            // for a finished context.
            Glide.with(view.getContext()).clear(view);
        }
    }
}
