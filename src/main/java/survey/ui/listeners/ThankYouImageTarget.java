package survey.ui.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.imageloader.ImageUtils;
import app.core.images.ImageLoader;

import com.cybenex.interactions.NewInteraction.activities.SurveyThankYouActivity;

/**
 * Loads the survey image and switches the progress bar on or off as the load changes state.
 */
public class ThankYouImageTarget extends c.b.a.g.a.d_2<Bitmap> {

    public final SurveyThankYouActivity activity;

    public ThankYouImageTarget(SurveyThankYouActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Hides the progress bar when the load is cleared.
     */
    @Override
    public void c(Drawable placeholder) {
        super.c(placeholder);
        SurveyThankYouActivity.getProgressBar(activity).setVisibility(View.GONE);
    }

    /**
     * Failure shows the progress bar rather than hiding it.
     */
    @Override
    public void d(Drawable errorDrawable) {
        super.d(errorDrawable);
        SurveyThankYouActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void a(Bitmap resource, c.b.a.g.b.d_2<? super Bitmap> transition) {
        // Sets the scaled bitmap at once, then loads it again with rounded corners (radius 10,
        // border 8).
        if (resource != null) {
            SurveyThankYouActivity.getSurveyImage(activity).setImageBitmap(ImageUtils.scaleToLimit(resource));
            ImageLoader.ImageRequestBuilder builder = ImageLoader.with(activity);
            // Resets the shared builder so options from earlier requests are not carried over.
            builder.reset();
            builder.setCornerRadius(10);
            builder.setBorderWidth(8);
            builder.load(ImageUtils.scaleToLimit(resource)).into(SurveyThankYouActivity.getSurveyImage(activity));
            // Progress bar hides only after a non-null bitmap arrives.
            SurveyThankYouActivity.getProgressBar(activity).setVisibility(View.GONE);
        }
    }

    @Override
    public void e(Drawable placeholder) {

    }
}
