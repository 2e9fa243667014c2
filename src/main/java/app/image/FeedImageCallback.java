/*
 * Completion callback for an image task aimed at a feed image view. It hands the drawable to the
 * request's listener if present, otherwise sets it as the view's background. Any exception is
 * logged.
 */
package app.image;

import android.graphics.drawable.BitmapDrawable;

import app.image.ImageLoader.ImageLoadRequest;
import app.sdk.image.processing.ImageTask;
import com.cybenex.util.Utilities;
import com.cybenex.util.roundedimageview.FeedSingleImageView;

public class FeedImageCallback implements ImageTask.ImageTaskCallback {

    public final ImageLoadRequest request;
    public final FeedSingleImageView feedImageView;


    public FeedImageCallback(ImageLoadRequest request, FeedSingleImageView feedImageView) {
        this.request = request;
        this.feedImageView = feedImageView;
    }


    @Override
    public void onImageProcessed(BitmapDrawable drawable) {
        try {
            // With a listener the view is left untouched, so the listener must display the
            // drawable itself.
            if (ImageLoadRequest.getListener(request) == null) {
                feedImageView.setBackground(drawable);
            } else {
                ImageLoadRequest.getListener(request).onImageLoaded(drawable);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }
}
