/*
 * Receives a Glide bitmap load and shows its progress on a spinner and an image view. A ready
 * bitmap is scaled by ImageUtils.scaleToLimit before it is displayed. A failure hides the spinner,
 * and clearing the target shows the spinner again.
 */
package app.interaction.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import app.imageloader.ImageUtils;

import com.cybenex.customview.ListAspectRatioImageViewWithFixedWidth;

/**
 * Callback target for a bitmap load that drives a progress spinner and image view.
 */
public class BitmapImageTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {

    public final SubmissionAdapter adapter;
    public final ProgressBar progressBar;
    public final ListAspectRatioImageViewWithFixedWidth imageView;

    public BitmapImageTarget(SubmissionAdapter adapter, ProgressBar progressBar, ListAspectRatioImageViewWithFixedWidth imageView) {
        super();
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {  }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // Glide calls this when the request is cleared, so the spinner shows again until another
        // load delivers a result.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        // A null bitmap leaves both views untouched, so the spinner stays visible.
        if(bitmap != null){
            imageView.setImageBitmap(ImageUtils.scaleToLimit(bitmap));
            progressBar.setVisibility(View.GONE);
        }
    }
}
