/*
 * Glide target that puts a downloaded bitmap, scaled through ImageUtils.scaleToLimit, into a plain
 * image view. On failure it logs the source URL and shows the content placeholder. Clearing shows
 * the same placeholder, so the view never keeps a bitmap Glide has taken back.
 */
package chat.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.resources2.DrawableIds;
import app.imageloader.ImageUtils;

import com.cybenex.util.Utilities;

public final class ImageUrlTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {
    
    public final ImageView imageView;
    /**
     * Read only by the failure log.
     */
    public final String imageUrl;

    public ImageUrlTarget(ImageView imageView, String msgUrl) {
        super();
        this.imageView = imageView;
        imageUrl = msgUrl;
    }
    
    @Override 
    public void onLoadStarted(Drawable placeholder) { }
    
    @Override 
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        Utilities.e("ChatImage", "Failed");
        Utilities.e("ImageUrl", imageUrl);
        imageView.setImageDrawable(imageView.getContext().getResources()
                .getDrawable(DrawableIds.ic_content_placeholder));
    }
    
    @Override 
    public void onLoadCleared(Drawable placeholder) {
        imageView.setImageDrawable(imageView.getContext().getResources()
                .getDrawable(DrawableIds.ic_content_placeholder));
    }
    
    @Override 
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> glideAnimation) {
        // A null bitmap leaves the view showing whatever it had before.
        if (resource != null) 
            imageView.setImageBitmap(ImageUtils.scaleToLimit(resource));
    }
}
