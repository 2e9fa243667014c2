/*
 * Glide target that receives a loaded bitmap and puts it into the recognition dialog's type image.
 * On arrival it first sets the bitmap scaled by ImageUtils.scaleToLimit. It then runs a second,
 * asynchronous ImageLoader request on a newly scaled copy, into the same view. A null bitmap is
 * ignored.
 */
package app.dialogs;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import app.imageloader.ImageUtils;
import app.image.ImageLoader;

public class ImageTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {

    private final RecognitionDialog recognitionDialog;

    public ImageTarget(RecognitionDialog recognitionDialog) {
        this.recognitionDialog = recognitionDialog;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable drawable) {
        super.onLoadFailed(drawable);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable drawable) {
    }

    @Override
    public void onLoadStarted(@Nullable Drawable drawable) {
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        if (resource != null) {
            try {


                // The image is shown at once, before the asynchronous request below finishes and
                // writes to the same view.
                RecognitionDialog.getTypeImage(recognitionDialog).setImageBitmap(ImageUtils.scaleToLimit(resource));

                ImageLoader.ImageRequestBuilder builder = ImageLoader.with(recognitionDialog.getActivity());
                builder.async();
                // The radius value 10 and sampling value 8 go straight to the ImageLoader builder.
                builder.radius(10);
                builder.sampling(8);
                builder.from(ImageUtils.scaleToLimit(resource)).into(RecognitionDialog.getTypeImage(recognitionDialog));



            } catch (Exception e) {
                // A failure here is only printed; the view keeps whatever it last showed.
                e.printStackTrace();
            }
        }
    }
}
