/*
 * Glide target that places a scaled copy of a question's thumbnail into the question image of an
 * InteractionQuestionView, in one step and without a second load request. It also sets the expand
 * icon's visibility from the question model and hides the progress bar. A failed load hides the
 * progress bar and a cleared load shows it.
 */
package app.interaction.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.imageloader.ImageUtils;

import com.bumptech.glide.request.target.CustomTarget;

import com.cybenex.interactions.NewInteraction.models.QuestionModel;
import com.cybenex.interactions.NewInteraction.view.InteractionQuestionView;

public class QuestionThumbnailTarget extends CustomTarget<Bitmap> {
    public final InteractionQuestionView questionView;
    public final QuestionModel question;

    public QuestionThumbnailTarget(InteractionQuestionView questionView, QuestionModel question) {
        super();
        this.questionView = questionView;
        this.question = question;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        InteractionQuestionView.getProgressBar(questionView).setVisibility(View.GONE);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        InteractionQuestionView.getProgressBar(questionView).setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {

    }

    @Override
    public void onResourceReady(Bitmap thumbnail, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        // A null thumbnail changes nothing. Unlike the full-size target, no exception here is
        // caught.
        if (thumbnail != null) {
            InteractionQuestionView.getQueImage(questionView).setImageBitmap(ImageUtils.scaleToLimit(thumbnail));
            InteractionQuestionView.getExpandIcon(questionView).setVisibility(question.getMediaContainerVisibility());
            InteractionQuestionView.getProgressBar(questionView).setVisibility(View.GONE);
        }
    }
}
