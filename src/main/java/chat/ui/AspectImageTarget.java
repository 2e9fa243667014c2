/*
 * Glide target that puts a downloaded bitmap into an aspect-ratio image view. The bitmap is first
 * shown scaled through ImageUtils.scaleToLimit, then handed to ImageLoader with radius 10 and
 * intensity 8 for a second render into the same view. Failure and clearing both show the content
 * placeholder drawable.
 */
package chat.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.resources2.DrawableIds;
import app.imageloader.ImageUtils;
import app.image.ImageLoader;

import com.cybenex.customview.AspectRatioImageView;
import com.cybenex.util.Utilities;

public class AspectImageTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {
    
    /**
     * The only view every callback writes to; the adapter passed to the constructor is not stored.
     */
    public final AspectRatioImageView imageView;
    
    public AspectImageTarget(MessageAdapter messageAdapter, AspectRatioImageView imageView) {
        super();
        this.imageView = imageView;
    }
    
    @Override
    public void onLoadStarted(Drawable placeholder) { }
    
    @Override 
    public void onLoadFailed(Drawable errorDrawable) {
        // Only this callback guards the placeholder lookup: a missing resource is logged instead
        // of thrown.
        super.onLoadFailed(errorDrawable);
        try {
            imageView.setImageDrawable(imageView.getContext().getResources()
                    .getDrawable(DrawableIds.ic_content_placeholder));
        } catch (Resources.NotFoundException e) {
            Utilities.Log(e);
        }
    }
    
    @Override 
    public void onLoadCleared(Drawable placeholder) {
        // Glide calls this when the request is cancelled or the target is reused, so the view must
        // stop showing a bitmap it no longer owns.
        imageView.setImageDrawable(imageView.getContext().getResources()
                .getDrawable(DrawableIds.ic_content_placeholder));
    }
    
    @Override 
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> glideAnimation) {
        // A null bitmap leaves the view as it was.
        if (resource != null) {
            try {
                // The scaled bitmap is shown at once, so the view keeps content even if the
                // ImageLoader call below throws; such an exception is only printed.
                imageView.setImageBitmap(ImageUtils.scaleToLimit(resource));
                ImageLoader.ImageRequestBuilder builder = ImageLoader.with(imageView.getContext());
                builder.setDefaults();
                // Radius and intensity are set after the defaults, so earlier builder state never leaks
                // into this image.
                builder.setRadius(10);
                builder.setIntensity(8);
                builder.from(ImageUtils.scaleToLimit(resource)).into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            
        }
    }
}
