/*
 * Glide bitmap target that paints a loaded image into the view returned by
 * ContentView.getRecognitionVideo. On success it sets a size-limited copy straight on that view.
 * It then sends a second size-limited copy through the app's ImageLoader, with radius 10 and
 * sample size 8, into the same view. Clearing recolours the view's background, and starting or
 * failing changes nothing here.
 */
package app.content.listeners2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.image.ImageLoader;
import app.imageloader.ImageUtils;

import com.cybenex.content.views.ContentView;

public class ContentPreviewTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {

    public final ContentView contentView;
    public final int backgroundColor;

    public ContentPreviewTarget(ContentView contentView, int backgroundColor) {
        this.contentView = contentView;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void onLoadCleared(@androidx.annotation.Nullable Drawable errorDrawable) {
        // Applies only the background colour given at construction and does not remove the bitmap
        // already on the view.
        ContentView.getRecognitionVideo(contentView).setBackgroundColor(backgroundColor);
    }

    @Override
    public void onLoadFailed(@androidx.annotation.Nullable Drawable placeholder) {
        super.onLoadFailed(placeholder);
    }

    @Override
    public void onLoadStarted(@androidx.annotation.Nullable Drawable placeholder) {

    }

    @Override
    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        if(bitmap!=null){
            try{
                // This runs before the ImageLoader steps, so if any of them throws, this copy
                // stays on screen and the exception is only printed.
                ContentView.getRecognitionVideo(contentView).setImageBitmap(ImageUtils.scaleToLimit(bitmap));
                ImageLoader.ImageRequestBuilder builder = ImageLoader.with(contentView.getContext());
                builder.prepare();
                builder.setRadius(10);
                builder.setSampleSize(8);
                builder.from(ImageUtils.scaleToLimit(bitmap)).into(ContentView.getRecognitionVideo(contentView));
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }
    }
}
