/*
 * Glide target that shows a decoded bitmap in the upload view's image and then replaces it with a
 * blurred copy. The sharp bitmap is set at once, and Blurry writes its asynchronous result into
 * the same ImageView when it is done. Load start and failure fall through to CustomTarget, and
 * clearing does nothing.
 */
package app.ui.upload;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import jp.wasabeef.blurry.Blurry;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.imageloader.ImageUtils;

import com.cybenex.interactions.NewInteraction.customview.InteractionUploadMediaView;
import com.cybenex.util.Utilities;

public class ImageTarget extends CustomTarget<Bitmap> {
    public final InteractionUploadMediaView mediaView;

    public ImageTarget(InteractionUploadMediaView interactionUploadMediaView) {
        mediaView = interactionUploadMediaView;
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        super.onLoadFailed(drawable);
    }

    @Override
    public void onLoadStarted(Drawable drawable) {
        super.onLoadStarted(drawable);
    }

    @Override
    public void onLoadCleared(Drawable drawable) {

    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        if (bitmap != null) {
            try {
                InteractionUploadMediaView.queImageOf(mediaView).setImageBitmap(bitmap);
                Blurry.Composer builder = Blurry.with(mediaView.getContext());
                builder.async();
                // Radius 10 sets the blur strength, and sampling 8 has Blurry shrink the input by
                // that factor before blurring, so the async pass works on far fewer pixels.
                builder.radius(10);
                builder.sampling(8);
                builder.from(ImageUtils.scaleToLimit(bitmap)).into(InteractionUploadMediaView.queImageOf(mediaView));
            } catch (Exception e) {
                Utilities.Log(e);
            }
        }
    }
}
