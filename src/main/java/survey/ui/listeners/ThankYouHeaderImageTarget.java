/*
 * Glide target for the thank-you reward image: a loaded bitmap is scaled with
 * ImageUtils.scaleToLimit and set on the reward image view, and a failed load hides that view.
 */
package survey.ui.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.imageloader.ImageUtils;

import com.cybenex.interactions.NewInteraction.activities.SurveyThankYouActivity;

public class ThankYouHeaderImageTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {

    public final SurveyThankYouActivity activity;

    public ThankYouHeaderImageTarget(SurveyThankYouActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * On failure, the reward image is hidden.
     */
    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        // The superclass handles the failure first, then the view is removed from layout with
        // GONE.
        SurveyThankYouActivity.getRewardImage(activity).setVisibility(View.GONE);
    }

    /**
     * Clearing the load leaves the current bitmap in place, because nothing is reset here.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        // A null resource is ignored, leaving the view as it was.
        if (resource != null) {
            SurveyThankYouActivity.getRewardImage(activity).setImageBitmap(ImageUtils.scaleToLimit(resource));
        }
    }

    /**
     * No placeholder or progress is shown while loading.
     */
    @Override
    public void onLoadStarted(Drawable placeholder) {

    }
}
