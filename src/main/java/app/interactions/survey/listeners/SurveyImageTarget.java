/*
 * Glide bitmap target that puts a loaded image on a survey poster view.
 */
package app.interactions.survey.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.cybenex.customview.ListAspectRatioImageViewWithFixedWidth;
import com.cybenex.interactions.views.SurveyView;
import com.cybenex.util.Utilities;

import com.bumptech.glide.request.target.CustomTarget;

public class SurveyImageTarget extends CustomTarget<Bitmap> {
    public final SurveyView surveyView;
    public final ListAspectRatioImageViewWithFixedWidth posterImage;

    /**
     * A failed load only runs the base behavior, so the poster keeps its current image.
     */
    @Override
    public void onLoadFailed(Drawable drawable) {
        super.onLoadFailed(drawable);
    }

    /**
     * Clearing changes nothing, so the poster keeps its last bitmap.
     */
    @Override
    public void onLoadCleared(Drawable drawable) {
    }

    @Override
    public void onLoadStarted(Drawable drawable) {

    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        // Nothing is set when the bitmap or the poster view is null, and an exception while
        // setting is logged instead of being passed back to Glide.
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
