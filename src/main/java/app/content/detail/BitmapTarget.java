/*
 * Glide target that takes a loaded bitmap for RecognitionDetailFragment and puts it into the
 * fragment's single image view, first directly and then through an ImageLoader request aimed at
 * the same view.
 */
package app.content.detail;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.imageloader.ImageUtils;
import app.image.ImageLoader;

public class BitmapTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {
    private final RecognitionDetailFragment fragment;

    public BitmapTarget(RecognitionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadFailed(@androidx.annotation.Nullable Drawable placeholder) {
        super.onLoadFailed(placeholder);
    }

    /**
     * Nothing needs releasing here, because no field of this target holds the bitmap.
     */
    @Override
    public void onLoadCleared(@androidx.annotation.Nullable Drawable placeholder) {
    }

    @Override
    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {

        // A null bitmap leaves the view unchanged.
        if (bitmap != null) {
            try {
                RecognitionDetailFragment.getSingleImageView(fragment).setImageBitmap(ImageUtils.scaleToLimit(bitmap));

                ImageLoader.ImageRequestBuilder builder = ImageLoader.with(fragment.getActivity());
                // reset runs before setSize and setSpacing, so these two are the settings in force
                // when load is called.
                builder.reset();
                builder.setSize(10);
                builder.setSpacing(8);
                builder.load(ImageUtils.scaleToLimit(bitmap))
                        .into(RecognitionDetailFragment.getSingleImageView(fragment));
            } catch (Exception ex) {
                // A failure is only printed, and the view keeps whatever the steps before it had
                // set.
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onLoadStarted(@androidx.annotation.Nullable Drawable placeholder) {

    }
}
