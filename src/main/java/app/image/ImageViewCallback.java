/*
 * Completion callback for an image task aimed at a plain ImageView. It delivers the drawable to
 * the request's listener when present, or sets it as the view background, and logs any exception.
 */
package app.image;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import app.image.ImageLoader.ImageLoadRequest;
import app.sdk.image.processing.ImageTask;
import com.cybenex.util.Utilities;

public class ImageViewCallback implements ImageTask.ImageTaskCallback {

    public final ImageLoadRequest request;
    public final ImageView imageView;


    public ImageViewCallback(ImageLoadRequest request, ImageView imageView) {
        this.request = request;
        this.imageView = imageView;
    }


    @Override
    public void onImageProcessed(BitmapDrawable drawable) {
        try {
            // A null request throws here, and the catch below logs it.
            if (ImageLoadRequest.getListener(request) == null) {
                imageView.setBackground(drawable);
            } else {
                ImageLoadRequest.getListener(request).onImageLoaded(drawable);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }
}
