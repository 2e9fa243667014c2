package survey.ui.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.imageloader.ImageUtils;

import com.cybenex.interactions.NewInteraction.activities.SurveyThankYouActivity;

/**
 * Loads the reward header image and hides the view when the load is cleared.
 */
public class ThankYouHeaderImageTarget extends c.b.a.g.a.d_2<Bitmap> {

    public final SurveyThankYouActivity activity;

    public ThankYouHeaderImageTarget(SurveyThankYouActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * On clear, the reward image is hidden.
     */
    @Override
    public void c(Drawable placeholder) {
        super.c(placeholder);
        SurveyThankYouActivity.getRewardImage(activity).setVisibility(View.GONE);
    }

    @Override
    public void d(Drawable errorDrawable) {
        super.d(errorDrawable);
    }

    @Override
    public void a(Bitmap resource, c.b.a.g.b.d_2<? super Bitmap> transition) {
        // A null bitmap leaves the current image in place; otherwise the image is scaled within
        // limits first.
        if (resource != null) {
            SurveyThankYouActivity.getRewardImage(activity).setImageBitmap(ImageUtils.scaleToLimit(resource));
        }
    }

    @Override
    public void e(Drawable placeholder) {

    }
}
