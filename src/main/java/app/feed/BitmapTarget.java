/*
 * Glide bitmap target whose loaded bitmap is drawn into the image view that
 * ProfileFragment.getProfileImage returns for the held fragment.
 */
package app.feed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class BitmapTarget extends BitmapImageViewTarget {
    private final ProfileFragment  fragment;

    public BitmapTarget( ProfileFragment fragment, ImageView view) {
        super(view);
        this.fragment = fragment;
    }

    @Override
    public void setResource(Bitmap resource) {
        // The superclass setResource is not called, so the bitmap goes only to the view returned
        // by getProfileImage, whichever view the constructor was given.
        ProfileFragment.getProfileImage(fragment).setImageBitmap(resource);
    }
}
