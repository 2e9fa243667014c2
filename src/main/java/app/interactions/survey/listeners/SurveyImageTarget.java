package app.interactions.survey.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.cybenex.customview.ListAspectRatioImageViewWithFixedWidth;
import com.cybenex.interactions.views.SurveyView;
import com.cybenex.util.Utilities;

import c.b.a.g.a.d_2;

/**
 * Image target that puts a loaded bitmap into the survey poster view.
 */
public class SurveyImageTarget extends d_2<Bitmap> {
    public final SurveyView surveyView;
    public final ListAspectRatioImageViewWithFixedWidth posterImage;

    @Override
    public void c(Drawable drawable) {
        super.c(drawable);
    }

    @Override
    public void d(Drawable drawable) {
        super.d(drawable);
    }

    /**
     * Left empty, so this callback changes nothing on the poster.
     */
    @Override
    public void e(Drawable drawable) {

    }

    @Override
    public void a(Bitmap resource, c.b.a.g.b.d_2<? super Bitmap> transition) {
        // Exceptions while setting the bitmap are logged and swallowed; a null bitmap or a missing
        // poster view leaves the image as it was.
        try {
            if (resource != null && this.posterImage != null) {
                this.posterImage.setImageBitmap(resource);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }

    }

    public SurveyImageTarget(SurveyView surveyView, ListAspectRatioImageViewWithFixedWidth posterImage) {
        this.surveyView = surveyView;
        this.posterImage = posterImage;
    }
}
