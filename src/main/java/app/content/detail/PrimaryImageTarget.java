/*
 * Glide target that puts a downloaded bitmap into a RecognitionDetailFragment's recognition image.
 * When a bitmap arrives, it is scaled by ImageUtils.scaleToLimit and set on the view at once. It
 * is then scaled again and loaded into the same view through the app's ImageLoader, after the
 * builder is reset and given placeholder and error values.
 */
package app.content.detail;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.imageloader.ImageUtils;
import app.image.ImageLoader;

import com.bumptech.glide.request.target.CustomTarget;

public class PrimaryImageTarget extends CustomTarget<Bitmap> {

    private final RecognitionDetailFragment fragment;

    public PrimaryImageTarget(RecognitionDetailFragment detailFragment) {
        this.fragment = detailFragment;
    }

    @Override
    public void onLoadFailed(@androidx.annotation.Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
    }

    @Override
    public void onLoadCleared(@androidx.annotation.Nullable Drawable placeholder) {
    }

    @Override
    public void onLoadStarted(@androidx.annotation.Nullable Drawable placeholder) {

    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        // A null bitmap leaves the view unchanged; exceptions are only printed, and load start and
        // clear do nothing.
        if (resource != null) {
            try {
                fragment.getRecognitionImageView().setImageBitmap(ImageUtils.scaleToLimit(resource));
                ImageLoader.ImageRequestBuilder builder = ImageLoader.with(fragment.getActivity());
                builder.reset();
                builder.placeholder(10);
                builder.error(8);
                builder.load(ImageUtils.scaleToLimit(resource)).into(fragment.getRecognitionImageView());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
