package app.ui.upload;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.imageloader.ImageUtils;

import com.cybenex.interactions.NewInteraction.customview.InteractionUploadMediaView;
import com.cybenex.util.Utilities;

/**
 * Loads a picked bitmap into the preview and then draws a processed, size-limited copy over it.
 */
public class ImageTarget extends c.b.a.g.a.d_2<Bitmap> {
    public final InteractionUploadMediaView mediaView;

    public ImageTarget(InteractionUploadMediaView interactionUploadMediaView) {
        mediaView = interactionUploadMediaView;
    }

    @Override
    public void c(Drawable drawable) {
        super.c(drawable);
    }

    @Override
    public void d(Drawable drawable) {
        super.d(drawable);
    }

    @Override
    public void e(Drawable drawable) {

    }

    @Override
    public void a(Bitmap bitmap, c.b.a.g.b.d_2<? super Bitmap> transition) {
        if (bitmap != null) {
            try {
                // The raw bitmap is shown first so the view has content while the builder works.
                InteractionUploadMediaView.queImageOf(mediaView).setImageBitmap(bitmap);
                c.i.g.e_2.b_2 builder = c.i.g.e_2.W(mediaView.getContext());
                builder.Rla();
                // The 10 and 8 arguments are passed unchanged to the builder.
                builder.hm(10);
                builder.im(8);
                builder.s(ImageUtils.scaleToLimit(bitmap)).a(InteractionUploadMediaView.queImageOf(mediaView));
            } catch (Exception e) {
                Utilities.Log(e);
            }
        }
    }
}
