/*
 * Glide custom target that loads a bitmap for a SingleMediaView. Success sets the bitmap on the
 * view's image view, failure hides that image view, and clearing leaves the view unchanged.
 */
package app.socialfeed.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.cybenex.socialfeed.view.SingleMediaView;
import com.cybenex.util.Utilities;

public class SingleMediaViewTarget extends CustomTarget<Bitmap> {
    public final SingleMediaView singleMediaView;

    public SingleMediaViewTarget(SingleMediaView singleMediaView) {
        this.singleMediaView = singleMediaView;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        // On failure the image view is hidden (GONE) rather than left showing a placeholder.
        SingleMediaView.getImageView(this.singleMediaView).setVisibility(View.GONE);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // A null bitmap is ignored. If setting the bitmap throws, the same call is tried once
        // more, and only a second failure is logged.
        if (resource != null) {
            try {
                SingleMediaView.getImageView(this.singleMediaView).setImageBitmap(resource);
            } catch (Exception e) {
                try {
                    SingleMediaView.getImageView(this.singleMediaView).setImageBitmap(resource);
                } catch (Exception e2) {
                    Utilities.Log(e2);
                }
            }
        }
    }
}
