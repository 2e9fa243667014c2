package app.chat.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.imageloader.ImageUtils;

import com.bumptech.glide.request.target.CustomTarget;

import com.cybenex.chat.activities.CreateGroupActivity;

/**
 * Shows the picked group image. On failure the image view is hidden, not replaced by a
 * placeholder.
 */
public class GroupImageTarget extends CustomTarget<Bitmap> {

    public final CreateGroupActivity activity;

    public GroupImageTarget(final CreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadFailed(final Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        CreateGroupActivity.getGroupImage(activity).setVisibility(View.GONE);
    }

    @Override
    public void onResourceReady(final Bitmap resource, final com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        if (resource != null) {
            // A null bitmap leaves the current image as it is.
            CreateGroupActivity.getGroupImage(activity).setImageBitmap(ImageUtils.scaleToLimit(resource));
        }
    }

    @Override
    public void onLoadCleared(final Drawable placeholder) {

    }

    @Override
    public void onLoadStarted(final Drawable placeholder) {

    }
}
