/*
 * Glide request listener for MediaView loads. When a drawable arrives, it posts a
 * MediaViewBlurTask to the image view, so the blur runs later on the UI thread.
 */
package app.socialfeed.view;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.cybenex.socialfeed.view.MediaView;

public class MediaViewGlideListener implements RequestListener<Drawable> {
    public final MediaView mediaView;

    public MediaViewGlideListener(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // A null resource posts nothing, so the view keeps whatever Glide itself displays.
        if (resource != null) {
            MediaView.getImageView(this.mediaView).post(new MediaViewBlurTask(this, resource));
        }
        // Returning false tells Glide the event was not consumed, so the target still receives the
        // resource as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // False here leaves Glide's normal failure handling on the target in place.
        return false;
    }
}
