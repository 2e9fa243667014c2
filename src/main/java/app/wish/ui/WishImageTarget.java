/*
 * Receives a Bitmap loaded by Glide, scales it with ImageUtils.scaleToLimit and sets it on the
 * activity's media view. The failure and start callbacks only defer to CustomTarget.
 */
package app.wish.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.imageloader.ImageUtils;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cybenex.content.wish.ActivityWish;

public class WishImageTarget extends CustomTarget<Bitmap> {
    public final ActivityWish wish;

    public WishImageTarget(ActivityWish wish) {
        this.wish = wish;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
    }

    @Override
    public void onLoadStarted(Drawable placeHolder) {
        super.onLoadStarted(placeHolder);
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // A null resource is ignored, and the media view keeps whatever it showed before.
        if (resource != null) {
            try {
                // Any exception from scaling or setting the bitmap is printed and swallowed,
                // leaving the media view unchanged.
                ActivityWish.getMediaView(wish).setImageBitmap(ImageUtils.scaleToLimit(resource));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {

    }
}
