/*
 * Completion callback for an image task aimed at an aspect-ratio view. The processed drawable goes
 * to the request's listener when one is set, and otherwise becomes the view's background.
 * Exceptions are logged rather than rethrown.
 */
package app.image;

import android.graphics.drawable.BitmapDrawable;

import app.image.ImageLoader.ImageLoadRequest;
import app.sdk.image.processing.ImageTask;
import com.cybenex.customview.AspectRatioImageView;
import com.cybenex.util.Utilities;

public class AspectImageCallback implements ImageTask.ImageTaskCallback {

    public final ImageLoadRequest request;
    public final AspectRatioImageView aspectImageView;


    public AspectImageCallback(ImageLoadRequest request, AspectRatioImageView aspectImageView) {
        this.request = request;
        this.aspectImageView = aspectImageView;
    }


    @Override
    public void onImageProcessed(BitmapDrawable drawable) {
        try {
            // The listener is read from the request when the task finishes, so a listener assigned
            // to the public field after starting is still used.
            if (ImageLoadRequest.getListener(request) == null) {
                aspectImageView.setBackground(drawable);
            } else {
                ImageLoadRequest.getListener(request).onImageLoaded(drawable);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }
}
