package app.chat.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.imageloader.ImageUtils;

import c.b.a.g.a.d_2;

import com.cybenex.chat.activities.CreateGroupActivity;

/**
 * Shows the picked group image. On failure the image view is hidden, not replaced by a
 * placeholder.
 */
public class GroupImageTarget extends d_2<Bitmap> {

    public final CreateGroupActivity activity;

    public GroupImageTarget(final CreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(final Drawable errorDrawable) {
        super.c(errorDrawable);
        CreateGroupActivity.getGroupImage(activity).setVisibility(View.GONE);
    }

    @Override
    public void a(final Bitmap resource, final c.b.a.g.b.d_2<? super Bitmap> transition) {
        if (resource != null) {
            // A null bitmap leaves the current image as it is.
            CreateGroupActivity.getGroupImage(activity).setImageBitmap(ImageUtils.scaleToLimit(resource));
        }
    }

    @Override
    public void d(final Drawable placeholder) {

    }

    @Override
    public void e(final Drawable placeholder) {

    }
}
