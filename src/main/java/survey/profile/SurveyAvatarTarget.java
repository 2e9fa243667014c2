/*
 * Glide target that scales each loaded bitmap with ImageUtils.scaleToLimit and shows it
 * centre-cropped in the survey profile view. A failure while scaling or setting the image is
 * logged rather than thrown.
 */
package survey.profile;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.imageloader.ImageUtils;
import com.cybenex.customview.UserProfileImageViewOnSurvey;
import com.cybenex.util.Utilities;

public class SurveyAvatarTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {

    private final UserProfileImageViewOnSurvey view;

    public SurveyAvatarTarget(UserProfileImageViewOnSurvey view) {
        super();
        this.view = view;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        try {
            Bitmap scaledBitmap = ImageUtils.scaleToLimit(resource);
            view.setImageBitmap(scaledBitmap);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {

    }
}
