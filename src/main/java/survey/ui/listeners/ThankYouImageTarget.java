/*
 * Glide target for the survey image on the thank-you screen: on success the bitmap is scaled and
 * shown, then loaded again through ImageLoader with rounded corners and a border. The progress bar
 * is hidden on success and on failure, and shown again when the load is cleared.
 */
package survey.ui.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.imageloader.ImageUtils;
import app.image.ImageLoader;

import com.cybenex.interactions.NewInteraction.activities.SurveyThankYouActivity;

public class ThankYouImageTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {

    public final SurveyThankYouActivity activity;

    public ThankYouImageTarget(SurveyThankYouActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Hides the progress bar when the load fails.
     */
    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        SurveyThankYouActivity.getProgressBar(activity).setVisibility(View.GONE);
    }

    /**
     * Clearing the load shows the progress bar rather than hiding it.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
        SurveyThankYouActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        // A null resource leaves the progress bar as it is, since it is hidden only inside this
        // branch.
        if (resource != null) {
            // The plain scaled bitmap is set first, so the view shows the image before the styled
            // load into the same view completes.
            SurveyThankYouActivity.getSurveyImage(activity).setImageBitmap(ImageUtils.scaleToLimit(resource));
            ImageLoader.ImageRequestBuilder builder = ImageLoader.with(activity);
            // The builder is reset before the corner radius of 10 and border width of 8 are set,
            // and scaleToLimit runs a second time for this load.
            builder.reset();
            builder.setCornerRadius(10);
            builder.setBorderWidth(8);
            builder.load(ImageUtils.scaleToLimit(resource)).into(SurveyThankYouActivity.getSurveyImage(activity));
            SurveyThankYouActivity.getProgressBar(activity).setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {

    }
}
