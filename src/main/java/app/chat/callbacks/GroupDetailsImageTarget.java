/*
 * Updates the group details screen from a Glide bitmap request. A ready bitmap is downscaled and
 * shown in the group image view. The image progress view is shown or hidden as the request fails,
 * is cleared or completes.
 */
package app.chat.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.imageloader.ImageUtils;
import com.bumptech.glide.request.target.CustomTarget;

import com.cybenex.chat.activities.GroupDetailsActivity;

/**
 * Image target for the group picture. It shows a progress indicator while loading and hides it on
 * success or on error.
 */
public class GroupDetailsImageTarget extends CustomTarget<Bitmap> {
    public final GroupDetailsActivity activity;

    public GroupDetailsImageTarget(GroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // The superclass call keeps the base target's failure handling before the indicator is
        // hidden.
        super.onLoadFailed(errorDrawable);
        // Hides the progress indicator on failure. The group image itself is left as it was.
        GroupDetailsActivity.getImageProgress(activity).setVisibility(View.GONE);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // Clearing shows the indicator again and leaves the last bitmap in place, since the image
        // view is not touched here.
        GroupDetailsActivity.getImageProgress(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        // A null bitmap leaves the progress indicator visible.
        if (resource != null) {
            // The bitmap is scaled down before display, to the limit set in ImageUtils.
            GroupDetailsActivity.getGroupImage(activity).setImageBitmap(ImageUtils.scaleToLimit(resource));
            GroupDetailsActivity.getImageProgress(activity).setVisibility(View.GONE);
        }
    }

    /**
     * Nothing changes when loading starts, so the indicator is visible then only if it already
     * was.
     */
    @Override
    public void onLoadStarted(Drawable placeholder) {}
}
