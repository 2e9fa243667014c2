/*
 * Glide target that shows a question's downloaded bitmap in its InteractionQuestionView. On
 * success it puts the bitmap into the question image, sets the expand icon's visibility from the
 * question model and hides the progress bar. It then issues a second load through ImageLoader of a
 * scaled copy of the same bitmap into that image view. A failed load hides the progress bar and a
 * cleared load shows it again. The two fields hold the view and model that every callback reads.
 */
package app.interaction.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.image.ImageLoader;
import app.imageloader.ImageUtils;

import com.bumptech.glide.request.target.CustomTarget;

import com.cybenex.interactions.NewInteraction.models.QuestionModel;
import com.cybenex.interactions.NewInteraction.view.InteractionQuestionView;
import com.cybenex.util.Utilities;

public class QuestionBitmapTarget extends CustomTarget<Bitmap>{
    public final InteractionQuestionView questionView;
    public final QuestionModel question;

    public QuestionBitmapTarget(InteractionQuestionView view, QuestionModel question) {
        super();
        this.questionView = view;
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
    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        // A null bitmap is ignored, leaving the progress bar and image as they were.
        if (bitmap != null) {
            try {
                InteractionQuestionView.getQueImage(questionView).setImageBitmap(bitmap);
                InteractionQuestionView.getExpandIcon(questionView).setVisibility(question.getMediaContainerVisibility());
                InteractionQuestionView.getProgressBar(questionView).setVisibility(View.GONE);
                // The builder is reset before sizing so that no settings from an earlier request
                // carry over into this load.
                ImageLoader.ImageRequestBuilder builder = ImageLoader.with(questionView.getContext());
                builder.reset();
                builder.setWidth(10);
                builder.setHeight(8);
                builder.load(ImageUtils.scaleToLimit(bitmap)).into(InteractionQuestionView.getQueImage(questionView));
            } catch (Exception e) {
                // Any exception from the view updates or the reload is logged and not rethrown, so
                // Glide's callback returns normally.
                Utilities.Log(e);
            }
        }

    }
}
