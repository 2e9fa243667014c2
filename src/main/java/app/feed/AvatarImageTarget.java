/*
 * Glide target that delivers a loaded bitmap to the profile fragment's image view.
 */
package app.feed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class AvatarImageTarget extends BitmapImageViewTarget {
    public final ProfileFragment profileFragment;


    public AvatarImageTarget(ProfileFragment profileFragment, ImageView imageView) {
        super(imageView);
        this.profileFragment = profileFragment;
    }

    /**
     * The bitmap goes to the view returned by ProfileFragment.getProfileImage, not necessarily the
     * one given to the constructor.
     */
    @Override
    public void setResource(Bitmap resource) {
        ProfileFragment.getProfileImage(profileFragment).setImageBitmap(resource);
    }
}
