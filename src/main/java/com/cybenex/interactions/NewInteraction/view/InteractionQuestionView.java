/*
 * A compound view that inflates one survey question's layout, fills its number, text, hint and
 * mandatory marker, and shows at most one kind of attached media. bindQuestion makes a
 * QuestionPresenter for the question and position and asks it to refresh. The listener callbacks
 * here fill the views, and the click handler hands media previews and document opening back to
 * that presenter. Because onQuestionCompleted and onClick read presenter, bindQuestion must run
 * before them. Audio is stopped through stopAudio, which several leave-style methods share.
 */
package com.cybenex.interactions.NewInteraction.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import app.base.ui.BaseActivity;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.resources2.LayoutIds;
import survey.questions.QuestionListener;
import app.interaction.presenter.QuestionPresenter;
import app.interaction.image.QuestionBitmapTarget;
import app.interaction.image.QuestionThumbnailTarget;
import app.helpers.ImageLoader;
import app.ui.DebouncedClickListener;

import com.cybenex.customview.ListAspectRatioImageViewWithFixedWidth;
import com.cybenex.customview.SquareTextView;
import com.cybenex.dashboard.activities.DashboardActivity;
import com.cybenex.hemediapicker.audioplayer.AudioPlayer;
import com.cybenex.interactions.NewInteraction.SurveyActivity;
import com.cybenex.interactions.NewInteraction.models.QuestionModel;
import com.cybenex.util.Utilities;

public class InteractionQuestionView extends LinearLayout implements QuestionListener, View.OnClickListener {

    public FrameLayout flQuestion;

    public AudioPlayer audioPlayer;
    public Context context;
    public LinearLayout llAttachment;
    public LinearLayout llInteractionBaseView;
    public SquareTextView tvMandatoryQuestion;
    public TextView tvQuestion;
    public TextView tvQuestionHint;
    public TextView tvQuestionNumber;
    public TextView tvAttachment;
    public QuestionPresenter presenter;
    public RelativeLayout rlQuestionMedia;
    public ListAspectRatioImageViewWithFixedWidth ivQueImage;
    public ImageView ivExpand;
    public ImageView ivAttachment;
    public ImageView playButton;
    public ProgressBar pbLoader;
    /**
     * Set only as a side effect of getCurrentActivity, so it stays null until that method has run
     * with a matching context.
     */
    public String currentActivityName;

    public InteractionQuestionView(Context context) {
        this(context, null);
    }

    public InteractionQuestionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InteractionQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * All shorter constructors chain here, so init runs once per instance with the given context.
     */
    public InteractionQuestionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init(context);
    }

    /**
     * Each call replaces the presenter, so later clicks and callbacks act on the newly bound
     * question and position.
     */
    public void bindQuestion(QuestionModel question, int position) {
        presenter = new QuestionPresenter(this, question, position);
        presenter.refreshViews();
    }

    /**
     * Inflates the layout with this view as its parent and looks up the child views. Any exception
     * is printed and logged rather than thrown, so after a failure the remaining fields stay null
     * and later calls that use them can fail.
     */
    public final void init(Context context) {
        try {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rootView = inflater.inflate(LayoutIds.layout_interaction_base_question,
                    this);

            llInteractionBaseView = rootView.findViewById(ViewIds.llInteractionBaseView);
            pbLoader = rootView.findViewById(ViewIds.pbLoader);
            pbLoader.getIndeterminateDrawable().setColorFilter(0xFFCC0000, PorterDuff.Mode.MULTIPLY);
            flQuestion = rootView.findViewById(ViewIds.flQuestion);
            tvQuestionNumber = rootView.findViewById(ViewIds.tvQuestionNumber);
            tvMandatoryQuestion = rootView.findViewById(ViewIds.tvMandatoryQuestion);
            tvQuestion = rootView.findViewById(ViewIds.tvQuestion);
            tvQuestionHint = rootView.findViewById(ViewIds.tvQuestionHint);
            // Integer.MAX_VALUE removes the line limit so long hints show in full; the question
            // text gets the same treatment below.
            tvQuestionHint.setMaxLines(Integer.MAX_VALUE);

            // These lookups go through this view rather than rootView. The layout was inflated
            // into this view, which inflate returns as rootView, so both reach the same children.
            rlQuestionMedia = findViewById(ViewIds.rlQuestionMedia);
            ivQueImage = findViewById(ViewIds.ivQueImage);
            ivExpand = findViewById(ViewIds.ivExpand);
            // The expand icon starts hidden; showQuestion and the image branch of hideQuestion are
            // what make it visible.
            ivExpand.setVisibility(View.GONE);

            playButton = findViewById(ViewIds.playButton);
            audioPlayer = findViewById(ViewIds.audioPlayer);
            llAttachment = findViewById(ViewIds.llAttachment);
            ivAttachment = findViewById(ViewIds.ivAttachment);
            tvAttachment = findViewById(ViewIds.tvAttachment);
            tvQuestion.setMaxLines(Integer.MAX_VALUE);

        } catch (Exception e) {
            e.printStackTrace();

            Utilities.Log(e);
        }
    }

    public void hideQuestion() {
        flQuestion.setVisibility(View.GONE);
    }

    @Override
    public void onQuestionCompleted(QuestionModel question) {
        // Appending an empty string turns the int position into text; passing the int to setText
        // directly would be taken as a string resource id.
        tvQuestionNumber.setText(presenter.position + "");
        tvQuestion.setVisibility(question.getQuestionTextVisibility());
        tvQuestion.setText(question.getQuestion());
        tvQuestionHint.setVisibility(question.getHintVisibility());
        tvQuestionHint.setText(question.getHint());
        tvMandatoryQuestion.setVisibility(question.isMandatory() ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the hosting activity only when the context is a DashboardActivity or a
     * SurveyActivity, recording its class name as it goes. For any other context it returns null
     * and leaves currentActivityName unchanged. The image and video branches of hideQuestion pass
     * this result to ImageLoader.
     */
    @Override
    public Activity getCurrentActivity() {
        BaseActivity act = null;
        if (getContext() instanceof DashboardActivity) {
            act = (DashboardActivity) getContext();
            currentActivityName = DashboardActivity.class.getName();
        } else if (getContext() instanceof SurveyActivity) {
            act = (SurveyActivity) getContext();
            currentActivityName = SurveyActivity.class.getName();
        }
        return act;
    }

    public String getCurrentActivityName() {
        return currentActivityName;
    }

    public AudioPlayer getAudioPlayer() {
        return audioPlayer;
    }

    public void setAudioPlayer(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    /**
     * These static helpers return the given view's field, not this instance's, so outside code can
     * reach the loader, image and expand icon.
     */
    public static ProgressBar getProgressBar(InteractionQuestionView v) {
        return v.pbLoader;
    }
    public static ListAspectRatioImageViewWithFixedWidth getQueImage(InteractionQuestionView v) {
        return v.ivQueImage;
    }
    public static ImageView getExpandIcon(InteractionQuestionView v) {
        return v.ivExpand;
    }



    @Override
    public void onQuestionAnswered(QuestionModel question) {

    }

    @Override
    public void onQuestionSkipped(QuestionModel question) {

    }

    @Override
    public void onQuestionError(QuestionModel question) {

    }

    @Override
    public void showQuestion(QuestionModel question) {
        ivExpand.setVisibility(question.getMediaContainerVisibility());
    }

    /**
     * Does nothing when no audio player is set, and logs rather than throws if stopping fails, so
     * the leave methods below can call it at any time.
     */
    public void stopAudio() {
        try {
            if (getAudioPlayer() != null) {
                getAudioPlayer().stop();
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * Leaving the question (answered, skipped or cleared) stops its audio, under the names the
     * question pages use.
     */
    public void onLeave() {
        stopAudio();
    }

    public void onLeaveQuestion() {
        stopAudio();
    }

    public void onQuestionFinished() {
        stopAudio();
    }

    public void onAnswerSubmitted() {
        stopAudio();
    }

    public void clearAnswer() {
        stopAudio();
    }

    // Shows the question's media: image, video thumbnail, audio player or document attachment.
    @Override
    public void hideQuestion(QuestionModel question) {
        // Branches are tried in the order image, video, audio, document, so a question with both
        // an image URL and an audio URL shows only the image. Each branch hides the other media
        // views so no earlier state remains.
        if (question.getImage() != null && !TextUtils.isEmpty(question.getImage().getImageUrl())) {
            ivQueImage.setVisibility(View.VISIBLE);
            ivExpand.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);
            audioPlayer.setVisibility(View.GONE);
            llAttachment.setVisibility(View.GONE);
            // Clicks are wrapped in DebouncedClickListener and routed to onClick, which compares
            // the clicked view to choose between preview and document.
            ivExpand.setOnClickListener(new DebouncedClickListener(this::onClick));
            ivQueImage.setOnClickListener(new DebouncedClickListener(this::onClick));
            QuestionBitmapTarget imageTarget = new QuestionBitmapTarget(this, question);
            // The bitmap arrives asynchronously in QuestionBitmapTarget, which is given this view
            // and the question.
            ImageLoader.getInstance().loadAsBitmap(getCurrentActivity(), question.getImage().getImageUrl(), imageTarget);
        } else if (question.getVideo() != null && (!TextUtils.isEmpty(question.getVideo().getThumbnailUrl()) ||
                !TextUtils.isEmpty(question.getVideo().getVideoUrl()))) {
            // A video needs either a thumbnail URL or a video URL; the play button appears over
            // the image view while the expand icon stays hidden.
            ivQueImage.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
            ivExpand.setVisibility(View.GONE);
            audioPlayer.setVisibility(View.GONE);
            llAttachment.setVisibility(View.GONE);
            ivQueImage.setOnClickListener(new DebouncedClickListener(this::onClick));
            playButton.setOnClickListener(new DebouncedClickListener(this::onClick));
            QuestionThumbnailTarget videoTarget = new QuestionThumbnailTarget(this, question);
            // The thumbnail URL is preferred: for a video with an empty thumbnail and video URL v,
            // the loader gets v instead.
            ImageLoader.getInstance().loadAsBitmap(getCurrentActivity(), !TextUtils.isEmpty(question.getVideo().getThumbnailUrl()) ?
                    question.getVideo().getThumbnailUrl() : question.getVideo().getVideoUrl(), videoTarget);
        } else if (question.getAudio() != null && !TextUtils.isEmpty(question.getAudio().getAudioUrl())) {
            ivQueImage.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
            ivExpand.setVisibility(View.GONE);
            audioPlayer.setVisibility(View.VISIBLE);
            llAttachment.setVisibility(View.GONE);
            // Audio is not loaded here; the URL is only handed to the audio player, which is the
            // one visible media view in this branch.
            audioPlayer.setUrl(question.getAudio().getAudioUrl());
        } else if (question.getDocument() != null && !TextUtils.isEmpty(question.getDocument().getPath())) {
            ivQueImage.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
            ivExpand.setVisibility(View.GONE);
            audioPlayer.setVisibility(View.GONE);
            llAttachment.setVisibility(View.VISIBLE);
            llAttachment.setOnClickListener(new DebouncedClickListener(this::onClick));
            // ic_doc is set before the try so that it remains the icon when the extension lookup
            // throws.
            Drawable imgDrawable = AppCompatResources.getDrawable(context, DrawableIds.ic_doc);
            try {
                String extension = Utilities.getFileExtension(Utilities.getFileUrl(question.getDocument().getPath()));
                // Extension matching ignores case: report.PDF gets ic_pdf, photo.JPG or .jpeg gets
                // ic_image, and anything else, such as .docx, gets ic_doc.
                if (extension.equalsIgnoreCase("pdf")) {
                    imgDrawable = AppCompatResources.getDrawable(context, DrawableIds.ic_pdf);
                } else if (extension.equalsIgnoreCase("png") || extension.equalsIgnoreCase("jpg")
                || extension.equalsIgnoreCase("jpeg")) {
                    imgDrawable = AppCompatResources.getDrawable(context, DrawableIds.ic_image);
                } else  {
                    imgDrawable = AppCompatResources.getDrawable(context, DrawableIds.ic_doc);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ivAttachment.setImageDrawable(imgDrawable);
        } else {
            // With no media URL in any of the four slots, all media views are hidden, which clears
            // whatever a previous question showed.
            ivQueImage.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
            ivExpand.setVisibility(View.GONE);
            audioPlayer.setVisibility(View.GONE);
            llAttachment.setVisibility(View.GONE);
        }
    }

    /**
     * The expand icon, the image and the play button all open the presenter's media preview with
     * the clicked view, and the attachment row opens the document. Any other view does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v == ivExpand || v == ivQueImage || v == playButton) {
            presenter.showMediaPreview(v);
        } else if(v == llAttachment) {
            presenter.openDocument();
        }
    }
}
