package survey.profile;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import app.imageloader.ImageUtils;

import com.cybenex.customview.UserProfileImageView;
import com.cybenex.util.Utilities;

/**
 * Receives a decoded profile bitmap from the image loader and shows it in a profile image view.
 * When the view's border flag is set, the bitmap is cropped to a circle first, then scaled to a
 * size limit and shown center-cropped.
 */
public class UserProfileImageTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {

    private final UserProfileImageView profileImageView;

    public UserProfileImageTarget(UserProfileImageView profileImageView) {
        this.profileImageView = profileImageView;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        // Failures are only logged; the view keeps whatever it showed before.
        Utilities.e("UserImageFailed", "Failed");
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onLoadStarted(Drawable drawable) {
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        try {
            // The circle crop is applied only when the view has its border flag set; otherwise the
            // bitmap is used as delivered.
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(this.profileImageView.getResources(), this.profileImageView.border ? UserProfileImageView.cropToCircle(resource, this.profileImageView.getContext()) : resource);
            drawable.setCircular(true);

            // The displayed image is the drawable's underlying bitmap after scaleToLimit.
            this.profileImageView.setImageBitmap(ImageUtils.scaleToLimit(drawable.getBitmap()));
            this.profileImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } catch (Exception e) {
            // Any exception while building or setting the image is logged and swallowed, leaving
            // the view unchanged.
            Utilities.Log(e);
        }
    }
}
