package app.chat.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.imageloader.ImageUtils;
import c.b.a.g.a.d_2;

import com.cybenex.chat.activities.GroupDetailsActivity;

/**
 * Image target for the group picture. It shows a progress indicator while loading and hides it on
 * success or on error.
 */
public class GroupImageTarget2 extends d_2<Bitmap> {
    public final GroupDetailsActivity activity;

    public GroupImageTarget2(GroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(Drawable errorDrawable) {
        super.c(errorDrawable);
        // Hides the progress indicator on failure. The group image itself is left as it was.
        GroupDetailsActivity.getImageProgress(activity).setVisibility(View.GONE);
    }

    @Override
    public void d(Drawable placeholder) {
        super.d(placeholder);
        GroupDetailsActivity.getImageProgress(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void a(Bitmap resource, c.b.a.g.b.d_2<? super Bitmap> transition) {
        // A null bitmap leaves the progress indicator visible.
        if (resource != null) {
            // The bitmap is scaled down before display, to the limit set in ImageUtils.
            GroupDetailsActivity.getGroupImage(activity).setImageBitmap(ImageUtils.scaleToLimit(resource));
            GroupDetailsActivity.getImageProgress(activity).setVisibility(View.GONE);
        }
    }

    @Override
    public void e(Drawable placeholder) {}
}
