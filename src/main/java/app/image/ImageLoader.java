/*
 * Fluent image processing. with(context) makes a builder that gathers radius and intensity into
 * one ImageOptions object plus an async flag. from or load turns them into a request, and
 * into(view) records the bitmap's size in the options. It then either runs ImageProcessor at once
 * and sets the result as the view background, or starts an ImageTask whose callback class matches
 * the view type. Builder and request share the same options object, so setters called later still
 * reach requests already built. Failures are logged and swallowed.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import app.sdk.image.processing.ImageOptions;
import app.sdk.image.processing.ImageProcessor;
import app.sdk.image.processing.ImageTask;
import app.sdk.util.ContextUtils;
import com.cybenex.customview.AspectRatioImageView;
import com.cybenex.customview.ListAspectRatioImageViewWithFixedWidth;
import com.cybenex.util.Utilities;
import com.cybenex.util.roundedimageview.FeedSingleImageView;

public class ImageLoader {

    public static final String TAG = "e";

    /**
     * Each call returns a new builder with fresh default options.
     */
    public static ImageRequestBuilder with(Context context) {

        return new ImageRequestBuilder(context);
    }

    /** The builder as some callers name it. */
    public interface Builder {
        /**
         * ImageRequestBuilder meets prepare by swapping in default options.
         */
        Builder prepare();
        Builder setRadius(int radius);
        Builder setSampling(int sampling);
        ImageLoadRequest from(Bitmap original);
    }

    /**
     * Mutable builder with public fields. No builder method assigns listener, so it stays null
     * unless the field is set directly, and results then always go to the view background.
     */
    public static class ImageRequestBuilder implements Builder {

        public View tagView;
        public boolean async;
        public Context context;
        public ImageOptions factor;
        public int duration = 300;
        public ImageLoadListener listener;

        /**
         * tagView is created only when the context is alive, so a dead context leaves it null
         * while options are still initialised.
         */
        public ImageRequestBuilder(Context context) {
            this.context = context;
            if (ContextUtils.isContextAlive(context)) {
                try {
                    tagView = new View(context);
                    tagView.setTag(TAG);
                } catch (Exception e) {
                    Utilities.Log(e);
                }
            }
            factor = new ImageOptions();
        }

        /**
         * Replaces the options object instead of clearing it, so requests built earlier keep the
         * old object and are not touched by later setters.
         */
        public ImageRequestBuilder setDefaults() { factor = new ImageOptions(); return this; }
        /**
         * reset, prepare and blur only restore default options; none of them sets any blur value.
         */
        public ImageRequestBuilder reset() { return setDefaults(); }
        public ImageRequestBuilder prepare() { return setDefaults(); }
        public ImageRequestBuilder blur() { return setDefaults(); }
        /**
         * Every method from here through placeholder only writes options.radius, whatever its name
         * says; for example setWidth(40) leaves radius at 40 and sets no width.
         */
        public ImageRequestBuilder setBlurRadius(int radius) { return setRadius(radius); }
        public ImageRequestBuilder async() { return enableAsync(); }
        public ImageRequestBuilder radius(int radius) { return setRadius(radius); }
        public ImageRequestBuilder setCornerRadius(int radius) { return setRadius(radius); }
        public ImageRequestBuilder setSize(int radius) { return setRadius(radius); }
        public ImageRequestBuilder setWidth(int radius) { return setRadius(radius); }
        public ImageRequestBuilder placeholder(int radius) { return setRadius(radius); }
        /**
         * Each of these aliases only writes options.intensity; for example setHeight(8) sets
         * intensity to 8 and no height.
         */
        public ImageRequestBuilder sampling(int sampling) { return setIntensity(sampling); }
        public ImageRequestBuilder setSampling(int sampling) { return setIntensity(sampling); }
        public ImageRequestBuilder setSampleSize(int sampling) { return setIntensity(sampling); }
        public ImageRequestBuilder setBorderWidth(int sampling) { return setIntensity(sampling); }
        public ImageRequestBuilder setSpacing(int sampling) { return setIntensity(sampling); }
        public ImageRequestBuilder setHeight(int sampling) { return setIntensity(sampling); }
        public ImageRequestBuilder error(int sampling) { return setIntensity(sampling); }
        /**
         * Same as from.
         */
        public ImageLoader.ImageLoadRequest load(Bitmap original) { return from(original); }

        /**
         * No builder method sets async back to false once it is enabled.
         */
        public ImageRequestBuilder enableAsync() {
            async = true;
            return this;
        }


        public ImageRequestBuilder setRadius(int radius) {
            factor.radius = radius;
            return this;
        }

        public ImageRequestBuilder setIntensity(int intensity) {
            factor.intensity = intensity;
            return this;
        }

        /**
         * context, async and listener are copied as they stand now, but the options object is
         * shared by reference.
         */
        public ImageLoader.ImageLoadRequest from(Bitmap original) {
            return new ImageLoader.ImageLoadRequest(context, original, factor, async, listener);
        }

    }

    /**
     * One prepared load. Each into overload follows the same steps and differs only in view type,
     * callback class and which contexts it checks.
     */
    public static class ImageLoadRequest {

        public Bitmap bitmap;
        public boolean async;
        public Context context;
        public ImageOptions factor;
        public ImageLoadListener listener;

        public ImageLoadRequest(Context context, Bitmap bitmap, ImageOptions factor, boolean async, ImageLoadListener listener) {
            this.context = context;
            this.async = async;
            this.bitmap = bitmap;
            this.factor = factor;
            this.listener = listener;
        }


        /**
         * Static accessor the callbacks use to choose between listener and background.
         */
        public static ImageLoadListener getListener(ImageLoadRequest request) {
            return request.listener;
        }

        /**
         * width and height are overwritten from the bitmap on every call, so sizes set on the
         * options beforehand are lost. A null bitmap throws here, and the outer catch logs it.
         */
        public void into(ImageView imageView) {

            try {

                factor.width = bitmap.getWidth();
                factor.height = bitmap.getHeight();

                // The async branch checks the view's context. The synchronous branch checks the
                // request's context and uses its resources to wrap the processed bitmap.
                if (async) {

                    try {
                        if (ContextUtils.isContextAlive(imageView.getContext())) {
                            // ImageViewCallback later sends the result to the listener or the view
                            // background.
                            new ImageTask(imageView.getContext(), bitmap, factor, new ImageViewCallback(this, imageView)).execute();
                        }
                    } catch (Exception e) {
                        Utilities.Log(e);
                    }


                } else {
                    try {
                        if (ContextUtils.isContextAlive(context)) {
                            // The synchronous path ignores any listener and always sets the
                            // background.
                            imageView.setBackground(new BitmapDrawable(context.getResources(), ImageProcessor.process(imageView.getContext(), bitmap, factor)));
                        }
                    } catch (Exception e) {
                        Utilities.Log(e);
                    }
                }


            } catch (Exception e) {
                Utilities.Log(e);
            }
        }

        /**
         * Same flow as the ImageView overload, with FeedImageCallback for the async result.
         */
        public void into(FeedSingleImageView feedImageView) {

            try {

                factor.width = bitmap.getWidth();
                factor.height = bitmap.getHeight();

                if (async) {

                    try {
                        if (ContextUtils.isContextAlive(feedImageView.getContext())) {
                            new ImageTask(feedImageView.getContext(), bitmap, factor, new FeedImageCallback(this, feedImageView)).execute();
                        }
                    } catch (Exception e) {
                        Utilities.Log(e);
                    }

                } else {
                    try {
                        if (ContextUtils.isContextAlive(context)) {
                            // Only the request's context is checked here, not the feed view's own
                            // context.
                            feedImageView.setBackground(new BitmapDrawable(context.getResources(), ImageProcessor.process(feedImageView.getContext(), bitmap, factor)));
                        }
                    } catch (Exception e) {
                        Utilities.Log(e);
                    }
                }


            } catch (Exception e) {
                Utilities.Log(e);
            }
        }

        /**
         * Same flow for fixed-width list views, with ListImageCallback for the async result.
         */
        public void into(ListAspectRatioImageViewWithFixedWidth listImageView) {

            try {

                factor.width = bitmap.getWidth();
                factor.height = bitmap.getHeight();

                if (async) {

                    try {
                        if (ContextUtils.isContextAlive(listImageView.getContext())) {
                            new ImageTask(listImageView.getContext(), bitmap, factor, new ListImageCallback(this, listImageView)).execute();
                        }
                    } catch (Exception e) {
                        Utilities.Log(e);
                    }

                } else {
                    try {
                        // Unlike the ImageView and feed overloads, the synchronous branch also
                        // needs the view's own context to be alive.
                        if (ContextUtils.isContextAlive(context) && ContextUtils.isContextAlive(listImageView.getContext())) {
                            listImageView.setBackground(new BitmapDrawable(context.getResources(), ImageProcessor.process(listImageView.getContext(), bitmap, factor)));
                        }
                    } catch (Exception e) {
                        Utilities.Log(e);
                    }
                }

            } catch (Exception e) {
                Utilities.Log(e);
            }
        }

        /**
         * Same flow for aspect-ratio views; the synchronous branch checks both the request's and
         * the view's contexts.
         */
        public void into(AspectRatioImageView aspectImageView) {

            try {

                factor.width = bitmap.getWidth();
                factor.height = bitmap.getHeight();

                if (async) {

                    try {

                        if (ContextUtils.isContextAlive(aspectImageView.getContext())) {
                            new ImageTask(aspectImageView.getContext(), bitmap, factor, new AspectImageCallback(this, aspectImageView)).execute();
                        }

                    } catch (Exception e) {
                        Utilities.Log(e);
                    }

                } else {

                    try {

                        if (ContextUtils.isContextAlive(context) && ContextUtils.isContextAlive(aspectImageView.getContext())) {
                            aspectImageView.setBackground(new BitmapDrawable(context.getResources(), ImageProcessor.process(aspectImageView.getContext(), bitmap, factor)));
                        }

                    } catch (Exception e) {
                        Utilities.Log(e);
                    }
                }

            } catch (Exception e) {
                Utilities.Log(e);
            }
        }
    }
}
