/*
 * Completion callback for an image task aimed at a fixed-width list image view. It gives the
 * processed drawable to the request's listener if set, otherwise applies it as the view's
 * background, and logs exceptions.
 */
package app.image;

import android.graphics.drawable.BitmapDrawable;

import app.image.ImageLoader.ImageLoadRequest;
import app.sdk.image.processing.ImageTask;
import com.cybenex.customview.ListAspectRatioImageViewWithFixedWidth;
import com.cybenex.util.Utilities;

public class ListImageCallback implements ImageTask.ImageTaskCallback {

    public final ImageLoadRequest request;
    public final ListAspectRatioImageViewWithFixedWidth listImageView;


    public ListImageCallback(ImageLoadRequest request, ListAspectRatioImageViewWithFixedWidth listImageView) {
        this.request = request;
        this.listImageView = listImageView;
    }


    @Override
    public void onImageProcessed(BitmapDrawable drawable) {
        try {
            // Even with a listener the result is not also set on the view.
            if (ImageLoadRequest.getListener(request) == null) {
                listImageView.setBackground(drawable);
            } else {
                ImageLoadRequest.getListener(request).onImageLoaded(drawable);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }
}
