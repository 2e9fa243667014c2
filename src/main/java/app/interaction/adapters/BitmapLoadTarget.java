/*
 * Receives a bitmap that Glide loads for a submission row and drives that row's progress bar. The
 * bar is shown when a load is cleared and hidden when a load fails or a bitmap arrives. On success
 * the bitmap is set on the image view at once, and then a blurred version made from a scaled copy
 * is drawn into the same view asynchronously.
 */
package app.interaction.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.imageloader.ImageUtils;
import jp.wasabeef.blurry.Blurry;

import com.cybenex.customview.ListAspectRatioImageViewWithFixedWidth;
import com.cybenex.util.Utilities;

public class BitmapLoadTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {
    public final SubmissionAdapter adapter;
    public final SubmissionAdapter.SubmissionViewHolder holder;
    public final ProgressBar progressBar;
    public final ListAspectRatioImageViewWithFixedWidth imageView;

    public BitmapLoadTarget(SubmissionAdapter adapter, ProgressBar progressBar, ListAspectRatioImageViewWithFixedWidth imageView, SubmissionAdapter.SubmissionViewHolder holder) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.imageView = imageView;
        this.holder = holder;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // Glide calls this when the request is cleared, so the spinner shows again until a new
        // result arrives.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        if (resource != null) {
            // Any exception while setting or blurring the image is logged and swallowed. If it
            // happens before the progress bar is hidden, the bar stays visible.
            try {
                imageView.setImageBitmap(resource);
                progressBar.setVisibility(View.GONE);
                Blurry.Composer imageRequestBuilder = Blurry.with(holder.itemView.getContext());
                imageRequestBuilder.async();
                imageRequestBuilder.radius(10);
                imageRequestBuilder.sampling(8);
                // The bitmap is shown immediately, then redrawn from a scaled-down copy, blurred
                // with radius 10 and sampling 8.
                imageRequestBuilder.from(ImageUtils.scaleToLimit(resource)).into(imageView);
            } catch (Exception ex) {
                Utilities.Log(ex);
            }
        }
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {

    }
}
