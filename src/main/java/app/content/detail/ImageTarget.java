/*
 * Glide bitmap target for the detail fragment's main image: it shows the loaded bitmap scaled to a
 * limit, then feeds the same scaled input through ImageLoader with radius and sampling settings
 * into that view. The fragment's progress bar is driven from the load callbacks.
 */
package app.content.detail;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.imageloader.ImageUtils;
import app.image.ImageLoader;

public class ImageTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {

    public final ContentDetailFragment fragment;

    public ImageTarget(ContentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadFailed(@androidx.annotation.Nullable Drawable placeholder) {
        super.onLoadFailed(placeholder);
        // A failed load hides the progress bar; the failure is not otherwise reported to the
        // fragment.
        fragment.getProgressBar().setVisibility(View.GONE);
    }

    @Override
    public void onLoadCleared(@androidx.annotation.Nullable Drawable errorDrawable) {
        fragment.getProgressBar().setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadStarted(@androidx.annotation.Nullable Drawable placeholder) {
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        try {
                        // A null bitmap changes nothing, so the progress bar keeps its current
                        // state; an Exception from scaling or loading is only printed.
                        if(resource !=null) {
                            fragment.getMainImageView().setImageBitmap(ImageUtils.scaleToLimit(resource));
                            ImageLoader.Builder builder = ImageLoader.with(fragment.getActivity());
                            builder.prepare();
                            builder.setRadius(10);
                            builder.setSampling(8);
                            builder.from(ImageUtils.scaleToLimit(resource))
                                    .into(fragment.getMainImageView());
                            fragment.getProgressBar().setVisibility(View.GONE);
                        }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
