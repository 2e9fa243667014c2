package app.chat.callbacks;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.resources2.DrawableIds;
import app.imageloader.ImageUtils;
import app.image.ImageLoader;

import com.bumptech.glide.request.target.CustomTarget;

import com.cybenex.chat.activities.ChatActivity;
import com.cybenex.customview.AspectRatioImageView;
import com.cybenex.util.Utilities;

/**
 * Shows a placeholder while loading or on failure. A loaded bitmap is shown scaled first, then
 * replaced by a rounded, blurred copy.
 */
public class ChatImageTarget extends CustomTarget<Bitmap> {

    public final ChatActivity activity;
    public final AspectRatioImageView imageView;

    public ChatImageTarget(final ChatActivity activity, final AspectRatioImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onLoadFailed(final Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        try {
            // A missing placeholder resource is logged, so a failed load does not crash.
            imageView.setImageDrawable(imageView.getContext().getResources().getDrawable(DrawableIds.ic_content_placeholder));
        } catch (final Resources.NotFoundException e) {
            Utilities.Log(e);
        }
    }

    @Override
    public void onLoadCleared(final Drawable placeholder) {
        // Unlike the failure path, this lookup is not guarded against a missing resource.
        imageView.setImageDrawable(imageView.getContext().getResources().getDrawable(DrawableIds.ic_content_placeholder));
    }

    @Override
    public void onResourceReady(final Bitmap resource, final com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        if (resource != null) {
            try {
                // Shows the plain scaled bitmap at once, so there is something on screen while the
                // blurred copy loads.
                imageView.setImageBitmap(ImageUtils.scaleToLimit(resource));

                // Load the scaled bitmap again with radius and blur into the same view
                final ImageLoader.ImageRequestBuilder builder = ImageLoader.with(imageView.getContext());
                builder.enableAsync();
                builder.setRadius(10);
                builder.setIntensity(8);
                // Scales the original again rather than reusing the bitmap shown above, so scaling
                // happens twice per load.
                builder.from(ImageUtils.scaleToLimit(resource)).into(imageView);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Left empty, so clearing the load leaves whatever image the view already holds.
     */
    @Override
    public void onLoadStarted(final Drawable placeholder) {

    }
}
