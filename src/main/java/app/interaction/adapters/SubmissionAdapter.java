/*
 * Binds a list of survey submissions to a RecyclerView. Each card shows the submitter's name,
 * avatar and time since submission, followed by each question with its answer; an optional
 * progress row can sit at the end. A null element in the shared submissions list stands for that
 * progress row: getItemViewType maps it to type 2, addLoadingItem and removeLoadingItem append or
 * drop it, and onCreateViewHolder and onBindViewHolder pick the matching holder. On each bind a
 * fresh question view is inflated per question, and its layout is chosen by question type and
 * subtype to show an image, play button, audio player, attachment icon or answer text. Media
 * clicks go through playVideo, openAttachment, previewFile and ImageClickListener, which pick the
 * video player, PDF viewer, drag-to-dismiss viewer, dialer or a web view by file extension or URL
 * form.
 */
package app.interaction.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.DebouncedClickListener;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.HubAppHelper;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.helpers.RelativeDateFormatter;
import app.helpers.ImageLoader;
import survey.ui.SurveyConstants;
import app.theme.ThemeUtils;
import app.util.AppSettings;

import com.cybenex.base.model.Department;
import com.cybenex.base.model.UserData;
import com.cybenex.common.activities.VideoPlayerActivity;
import com.cybenex.customview.ListAspectRatioImageViewWithFixedWidth;
import com.cybenex.customview.UserProfileImageView;
import com.cybenex.dragtodismiss.DragToDismissActivity;
import com.cybenex.dragtodismiss.MediaData;
import com.cybenex.hemediapicker.audioplayer.AudioPlayer;
import com.cybenex.interactions.NewInteraction.models.AnswerModel;
import com.cybenex.interactions.NewInteraction.models.SubmissionModel;
import com.cybenex.location.new_models.Location;
import com.cybenex.pdfviewpager.activities.PDFViewPagerActivity;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

/**
 * Serves two row types from one list: submission cards for non-null elements and a progress row
 * for a null element, which addLoadingItem only ever places last.
 */
public class SubmissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Activity used to inflate rows, read string and drawable resources and start every viewer
     * activity; it is public so the static accessors below and outside listeners can reach it.
     */
    public Activity context;
    /**
     * Held by reference, so the caller and this adapter share one list; the loading helpers add
     * and remove a trailing null in it directly and then notify the RecyclerView.
     */
    public ArrayList<SubmissionModel> submissions;

    /**
     * Stores both arguments as given, with no copy or null check; a null list is tolerated by the
     * loading helpers but not by getItemCount or getItemViewType.
     */
    public SubmissionAdapter(Activity context, ArrayList<SubmissionModel> questionnaireUserModelList) {
        this.context = context;
        this.submissions = questionnaireUserModelList;
    }


    /**
     * Opens the given URL in VideoPlayerActivity. Any exception from the launch is caught and its
     * stack trace printed here, so it does not reach the caller even though the method declares
     * throws Exception.
     */
    public final void playVideo(String href) throws Exception {
        try {
            VideoPlayerActivity.launch(context, href);
        } catch (Exception e) {

            try {
                e.printStackTrace();
            } catch (Exception e1) {

                e1.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates from the adapter's Activity rather than the parent's context, so rows take the
        // Activity's theme.
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder viewHolder = null;
        try {
            // Only type 2 yields the progress row; type 1 and any other value both inflate the
            // same submission row layout.
            switch (viewType) {
                case 1:
                    View submissionViewProp = inflater.inflate(LayoutIds.he_individual_submission_row, parent, false);
                    viewHolder = new SubmissionViewHolder(submissionViewProp);
                    break;
                case 2:
                    View progressItem = inflater.inflate(LayoutIds.progress_item, parent, false);
                    viewHolder = new ProgressViewHolder(progressItem);
                    break;
                default:
                    View submissionView = inflater.inflate(LayoutIds.he_individual_submission_row, parent, false);
                    viewHolder = new SubmissionViewHolder(submissionView);
                    break;
            }


            return viewHolder;
        } catch (Exception ex) {
            // If inflation or holder construction throws, the stack trace is printed and the
            // method falls through to return null.
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // The count includes the trailing null progress element when present; submissions must not
        // be null here, because this method does not check it.
        return submissions.size();
    }

    /**
     * The type comes only from whether the element is null. For example, a list of [a, b, null]
     * yields types 1, 1, 2, so the third position gets a ProgressViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        // 2 marks the loading row, 1 a submission row
        return (submissions.get(position) == null) ? 2 : 1;
    }

    /**
     * Removes only a trailing null, so calling it when no progress row is present does nothing.
     * After removal the new size equals the removed index: with size 4 and null at index 3, the
     * list drops to 3 and position 3 is reported removed.
     */
    public void removeLoadingItem() {
        if (submissions != null && !submissions.isEmpty() && submissions.get(submissions.size() - 1) == null) {
            submissions.remove(submissions.size() - 1);
            notifyItemRemoved(submissions.size());
        }
    }

    /**
     * Does nothing for a null or empty list, so the progress row is never shown on its own. It
     * also does nothing if the last element is already null, so repeated calls never stack two
     * progress rows.
     */
    public void addLoadingItem() {
        if (submissions != null && submissions.size() > 0) {
            if (submissions.get(submissions.size() - 1) != null) {
                submissions.add(null);
                // The notification runs only when a null was added, reporting its position.
                notifyItemInserted(submissions.size() - 1);
            }
        }
    }

    /**
     * Shows or removes the bottom progress row.
     */
    public void setLoadingEnabled(boolean enabled) {
        // Because both helpers check the list's tail first, calling this again with the same flag
        // leaves the list and the RecyclerView unchanged.
        if (enabled) addLoadingItem();
        else removeLoadingItem();
    }

    /**
     * Accessors the extracted click listeners use.
     */
    public static Activity getContext(SubmissionAdapter adapter) {
        return adapter.context;
    }

    /**
     * Despite its name, this passes the URL straight to playVideo, so it always goes to the video
     * player.
     */
    public static void openUrl(SubmissionAdapter adapter, String url) throws Exception {
        adapter.playVideo(url);
    }

    /**
     * Does not touch the layout's visibility; it calls previewFile with the layout only as the
     * anchor view for the viewer that opens.
     */
    public static void toggleLayout(SubmissionAdapter adapter, String fileName, LinearLayout layout) {
        adapter.previewFile(fileName, layout);
    }

    /**
     * Delegates to openAttachment, which picks the image viewer, the dialer or a web view from the
     * URL.
     */
    public static void showImage(SubmissionAdapter adapter, String url, View imageView) throws Exception {
        adapter.openAttachment(url, imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The outer try makes any failure while binding get logged and swallowed; in that case the
        // row stays partly bound with whatever was set before the failure.
        if (holder != null) {
            try {
                // Reads the holder's own type instead of recomputing it from the list, so the cast
                // below matches the holder that onCreateViewHolder actually built.
                int viewType = holder.getItemViewType();
                switch (viewType) {
                    // The progress row has no data; binding only makes its bar visible.
                    case 2:
                        ((ProgressViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                        break;
                    default:
                        // Any type other than 2 is treated as a submission card, so the element at
                        // this position is expected to be non-null.
                        final SubmissionViewHolder submissionViewHolder = (SubmissionViewHolder) holder;

                        final SubmissionModel model = submissions.get(position);
                        try {
                            // Formats submittedOn as elapsed time using the global
                            // AppSettings.context. If formatting fails, the text is cleared while
                            // the visibility is left as it was.
                            String timeElapsed = RelativeDateFormatter.getTimeAgo(AppSettings.context, model.getSubmittedOn());
                            submissionViewHolder.tvTimeElapsed.setText(context.getString(StringResources.submitted) + timeElapsed);
                            submissionViewHolder.tvTimeElapsed.setVisibility(View.VISIBLE);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            submissionViewHolder.tvTimeElapsed.setText("");
                        }

                        // getSubmittedBy() must be non-null. A null submitter throws here, outside
                        // the inner try, so the outer catch skips the questions and the click
                        // listener for this row.
                        submissionViewHolder.tvUsername.setText(Utilities.getUserName(model.getSubmittedBy().getFirstName(), model.getSubmittedBy().getLastName()));
                        String imageUrl = model.getSubmittedBy().getImageUrl();

                        // The avatar gets both a display name and an image URL; this call is
                        // separate from the name text set above.
                        submissionViewHolder.userProfileImage.setAvatar(Utilities.getName(model.getSubmittedBy().getFirstName(), model.getSubmittedBy().getLastName()), imageUrl);
                        // A recycled holder still carries the previous submission's question
                        // views, so the container is emptied before each question view is rebuilt.
                        if (model.getQuestions() != null && model.getQuestions().size() > 0) {
                            submissionViewHolder.llQuestions.removeAllViews();
                            for (int i = 0; i < model.getQuestions().size(); i++) {
                                // Cleared below for the last question only, so separators appear
                                // between questions but not after the final one.
                                boolean showBottomLine = true;

                                LayoutInflater inflater = LayoutInflater.from(context);
                                // A new view is inflated for every question on every bind; passing
                                // a null parent defers layout params until addView below.
                                View questionView = inflater.inflate(LayoutIds.component_question_answers, null, false);

                                ProgressBar pbLoader = questionView.findViewById(ViewIds.pbLoader);
                                pbLoader.getIndeterminateDrawable().setColorFilter(0xFFCC0000, android.graphics.PorterDuff.Mode.MULTIPLY);
                                TextView tvQuestion = (TextView) questionView.findViewById(ViewIds.tvQuestion);
                                View viewSeperator = (View) questionView.findViewById(ViewIds.viewSeperator);
                                TextView tvQuestionHint = (TextView) questionView.findViewById(ViewIds.tvQuestionHint);
                                TextView tvAnswers = (TextView) questionView.findViewById(ViewIds.tvAnswers);
                                RelativeLayout rlQuestionMedia = (RelativeLayout) questionView.findViewById(ViewIds.rlQuestionMedia);

                                LinearLayout llComment = (LinearLayout) questionView.findViewById(ViewIds.llComment);
                                TextView tvCommentLabel = (TextView) questionView.findViewById(ViewIds.tvCommentLabel);
                                TextView tvComment = (TextView) questionView.findViewById(ViewIds.tvComment);
                                final ListAspectRatioImageViewWithFixedWidth ivImage = (ListAspectRatioImageViewWithFixedWidth) questionView.findViewById(ViewIds.ivQueImage);
                                ImageView ivExpand = (ImageView) questionView.findViewById(ViewIds.ivExpand);
                                // The expand icon is hidden here, and each branch below hides it
                                // again, so it never shows on this card.
                                ivExpand.setVisibility(View.GONE);
                                final ImageView ivPlay = (ImageView) questionView.findViewById(ViewIds.playButton);

                                AudioPlayer audioPlayer = (AudioPlayer) questionView.findViewById(ViewIds.audioPlayer);
                                LinearLayout llAttachment = (LinearLayout) questionView.findViewById(ViewIds.llAttachment);
                                ImageView ivAttachment = (ImageView) questionView.findViewById(ViewIds.ivAttachment);
                                TextView tvAttachment = (TextView) questionView.findViewById(ViewIds.tvAttachment);


                                // Each branch below attaches only the listeners it needs, and the
                                // others stay null for this question view.
                                llAttachment.setOnClickListener(null);
                                ivImage.setOnClickListener(null);
                                ivPlay.setOnClickListener(null);

                                tvAnswers.setText("");
                                tvComment.setText("");
                                // The question text is shown with a fixed "Q. " prefix.
                                tvQuestion.setText("Q. " + model.getQuestions().get(i).getQuestion());
                                ArrayList<AnswerModel> answers = model.getQuestions().get(i).getAnswers();
                                // Only the first answer's comment is shown. The comment block is
                                // hidden when there are no answers, when the first answer is null
                                // or when its comment is empty.
                                if (answers != null && answers.size() > 0) {
                                    if (answers.get(0) != null) {
                                        boolean isCommentPresent = !TextUtils.isEmpty(
                                                answers.get(0).getComment());
                                        if (isCommentPresent) {
                                            llComment.setVisibility(View.VISIBLE);
                                            // Appends a colon to the label text that comes from
                                            // the layout. The view is freshly inflated on each
                                            // bind, so the colon is added once per question view.
                                            tvCommentLabel.setText(tvCommentLabel.getText() + ":");
                                            tvComment.setText(answers.get(0).getComment());
                                        } else
                                            llComment.setVisibility(View.GONE);
                                    } else
                                        llComment.setVisibility(View.GONE);
                                } else
                                    llComment.setVisibility(View.GONE);

                                // The branches are tried in order and the first match wins: matrix
                                // type, or slider type with subtype optionLetterB, shows only an
                                // image taken from the first answer's media.
                                if (model.getQuestions().get(i).getType() == SurveyConstants.matrixType
                                        || (model.getQuestions().get(i).getType() == SurveyConstants.sliderType &&
                                        model.getQuestions().get(i).getQuestionSubType() == SurveyConstants.optionLetterB)) {
                                    tvAnswers.setVisibility(View.GONE);
                                    rlQuestionMedia.setVisibility(View.VISIBLE);
                                    ivImage.setVisibility(View.VISIBLE);
                                    ivExpand.setVisibility(View.GONE);
                                    ivPlay.setVisibility(View.GONE);
                                    audioPlayer.setVisibility(View.GONE);
                                    llAttachment.setVisibility(View.GONE);

                                    // Receives the loader, the image view and the holder so the
                                    // asynchronous load can update this card once the bitmap
                                    // arrives.
                                    final BitmapLoadTarget target = new BitmapLoadTarget(this, pbLoader, ivImage, submissionViewHolder);
                                    // This branch and the next three read
                                    // answers.get(0).getMedia() without checks. A missing answer
                                    // or media throws to the outer catch, which stops the loop,
                                    // keeps earlier question views and skips the user click
                                    // listener.
                                    final String answerImageUrl = model.getQuestions().get(i).getAnswers().get(0).getMedia().getImageUrl();
                                    ImageLoader.getInstance().loadAsBitmap(submissionViewHolder.itemView.getContext(), model.getQuestions().get(i).getAnswers().get(0).getMedia().getImageUrl(), target);

                                    // Tapping the image opens the same first-answer image URL
                                    // through ImageClickListener, wrapped in
                                    // DebouncedClickListener.
                                    ivImage.setOnClickListener(new DebouncedClickListener(new ImageClickListener(answerImageUrl,
                                            ivImage)));
                                } else if (model.getQuestions().get(i).getType() == SurveyConstants.sliderType &&
                                        model.getQuestions().get(i).getQuestionSubType() == SurveyConstants.optionLetterC) {

                                    // The slider type with subtype optionLetterC shows a thumbnail
                                    // with a play button on top.
                                    tvAnswers.setVisibility(View.GONE);
                                    rlQuestionMedia.setVisibility(View.VISIBLE);
                                    ivImage.setVisibility(View.VISIBLE);
                                    ivPlay.setVisibility(View.VISIBLE);
                                    ivExpand.setVisibility(View.GONE);
                                    audioPlayer.setVisibility(View.GONE);
                                    llAttachment.setVisibility(View.GONE);

                                    // The target is given the loader and the image view but not
                                    // the holder, unlike the target in the image-only branch.
                                    BitmapImageTarget bitmapImageTarget = new BitmapImageTarget(this, pbLoader, ivImage);
                                    // The thumbnail comes from videoUrl when it is non-empty, else
                                    // from imageUrl; for example, an empty videoUrl and a set
                                    // imageUrl loads the image.
                                    ImageLoader.getInstance().loadAsBitmap(submissionViewHolder.itemView.getContext(), !TextUtils.isEmpty(model.getQuestions()
                                                    .get(i).getAnswers().get(0).getMedia().getVideoUrl()) ?
                                                    model.getQuestions().get(i).getAnswers().get(0).getMedia().getVideoUrl() : model.getQuestions()
                                                    .get(i).getAnswers().get(0).getMedia().getImageUrl(),
                                            bitmapImageTarget);
                                    // Clicks always use imageUrl, even when the thumbnail above
                                    // was loaded from videoUrl.
                                    final String previewUrl = model.getQuestions().get(i).getAnswers().get(0).getMedia().getImageUrl();
                                    // Dispatch order: the PDF check first, then video extensions,
                                    // then image extensions, then the URL-form checks. An empty
                                    // previewUrl makes the click do nothing.
                                    ivImage.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                if (!TextUtils.isEmpty(previewUrl)) {

                                                    // The extension is read from the URL after
                                                    // Utilities.getFileUrl, while the PDF check below
                                                    // uses the raw previewUrl.
                                                    String ext = Utilities.getFileExtension(Utilities.getFileUrl(previewUrl));

                                                    try {
                                                        if (Utilities.checkToShowPdfViewer(previewUrl)) {
                                                            Utilities.extractUrlForAttachment(previewUrl, previewUrl);
                                                            PDFViewPagerActivity.start(context, previewUrl, "", true, false);
                                                        } else {
                                                            // equalsIgnoreCase lets an upper-case extension
                                                            // match, so "MP4" is treated the same as "mp4".
                                                            if (ext.equalsIgnoreCase("mp4") || ext.equalsIgnoreCase("avi") || ext.equalsIgnoreCase("mkv") ||
                                                                    ext.equalsIgnoreCase("mpeg") || ext.equalsIgnoreCase("webm") || ext.equalsIgnoreCase("3gp")) {
                                                                // The view is disabled while the launch call runs and
                                                                // enabled again once it returns.
                                                                view.setEnabled(false);
                                                                playVideo(previewUrl);
                                                                view.setEnabled(true);
                                                            } else {
                                                                if (ext.equalsIgnoreCase("png") || ext.equalsIgnoreCase("jpg") || ext.equalsIgnoreCase("jpeg") || ext.equalsIgnoreCase("gif")) {
                                                                    try {
                                                                        ArrayList<MediaData> mediaList = new ArrayList<>();
                                                                        MediaData mediaData = new MediaData();
                                                                        mediaData.setId(-1);
                                                                        mediaData.setImageUrl(previewUrl);
                                                                        mediaList.add(mediaData);
                                                                        // Wraps the single image in a one-element MediaData
                                                                        // list for the drag-to-dismiss viewer, using the
                                                                        // tapped view as the anchor.
                                                                        DragToDismissActivity.launch(context, mediaList, -1, -1, view, false);
                                                                    } catch (Exception ex) {
                                                                        Utilities.Log(ex);
                                                                    }
                                                                } else {
                                                                    // check for scheme, if not present append http
                                                                    if (Utilities.checkWellFormedURL(previewUrl)) {
                                                                        // A URL the helper accepts as well formed opens
                                                                        // unchanged in a web view.
                                                                        HubAppHelper.openWebView(context, previewUrl, "", false, false);
                                                                    } else if (Patterns.PHONE.matcher(previewUrl).matches()) {
                                                                        // A string matching Android's phone-number pattern
                                                                        // is handed to openAttachment instead of a web view.
                                                                        openAttachment(previewUrl, view);
                                                                    } else {
                                                                        try {
                                                                            HubAppHelper.openWebView(context, "http://" + previewUrl, "", false, false);
                                                                        } catch (Exception ex) {
                                                                            ex.printStackTrace();
                                                                        }

                                                                    }
                                                                }
                                                            }
                                                        }
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                    }


                                                }
                                            } catch (Exception e2) {
                                                Utilities.Log(e2);
                                            }
                                        }
                                    }));

                                    // The play button skips all extension checks: anything the PDF
                                    // check rejects goes straight to playVideo.
                                    ivPlay.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                if (!TextUtils.isEmpty(previewUrl)) {
                                                    try {
                                                        if (Utilities.checkToShowPdfViewer(previewUrl)) {
                                                            Utilities.extractUrlForAttachment(previewUrl, previewUrl);
                                                            PDFViewPagerActivity.start(context, previewUrl, "", true, false);
                                                        } else {
                                                            playVideo(previewUrl);
                                                        }
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                    }


                                                }
                                            } catch (Exception e2) {
                                                Utilities.Log(e2);
                                            }
                                        }
                                    }));
                                } else if (model.getQuestions().get(i).getType() == SurveyConstants.sliderType &&
                                        model.getQuestions().get(i).getQuestionSubType() == SurveyConstants.optionLetterD) {
                                    // The slider type with subtype optionLetterD shows only the
                                    // audio player, fed the first answer's audioUrl.
                                    tvAnswers.setVisibility(View.GONE);
                                    rlQuestionMedia.setVisibility(View.GONE);
                                    ivImage.setVisibility(View.GONE);
                                    ivPlay.setVisibility(View.GONE);
                                    ivExpand.setVisibility(View.GONE);
                                    audioPlayer.setVisibility(View.VISIBLE);
                                    llAttachment.setVisibility(View.GONE);

                                    // The same audioUrl is passed to both setUrl and setAudioUrl,
                                    // and setShowAudioDialog(true) is set with them.
                                    audioPlayer.setUrl(model.getQuestions().get(i).getAnswers().get(0).getMedia().getAudioUrl());
                                    audioPlayer.setAudioUrl(model.getQuestions().get(i).getAnswers().get(0).getMedia().getAudioUrl());
                                    audioPlayer.setShowAudioDialog(true);
                                } else if (model.getQuestions().get(i).getType() == SurveyConstants.sliderType &&
                                        model.getQuestions().get(i).getQuestionSubType() == SurveyConstants.optionLetterE) {
                                    // The slider type with subtype optionLetterE shows a tappable
                                    // attachment row whose icon depends on the file's extension.
                                    tvAnswers.setVisibility(View.GONE);
                                    rlQuestionMedia.setVisibility(View.GONE);
                                    ivImage.setVisibility(View.GONE);
                                    ivPlay.setVisibility(View.GONE);
                                    ivExpand.setVisibility(View.GONE);
                                    audioPlayer.setVisibility(View.GONE);
                                    llAttachment.setVisibility(View.VISIBLE);

                                    // The document icon is set before the try and applied after
                                    // it, so if reading the media URL throws, the row still shows
                                    // the document icon.
                                    Drawable drawable = AppCompatResources.getDrawable(context, DrawableIds.ic_doc);
                                    try {
                                        String attachment = null;
                                        attachment = Utilities.getFileUrl(model.getQuestions().get(i).getAnswers().get(0).getMedia().getFileUrl());
                                        final String fileUrl = Utilities.getFileUrl(model.getQuestions().get(i).getAnswers().get(0).getMedia().getFileUrl());
                                        final String attachmentExtension = Utilities.getFileExtension(attachment);
                                        // pdf gets the PDF icon, png/jpg/jpeg get the image icon
                                        // and everything else, including gif, gets the document
                                        // icon.
                                        if (attachmentExtension.equalsIgnoreCase("pdf")) {
                                            drawable = AppCompatResources.getDrawable(context, DrawableIds.ic_pdf);
                                        } else if (attachmentExtension.equalsIgnoreCase("png") || attachmentExtension.equalsIgnoreCase("jpg")
                                                || attachmentExtension.equalsIgnoreCase("jpeg")) {
                                            drawable = AppCompatResources.getDrawable(context, DrawableIds.ic_image);
                                        } else {
                                            drawable = AppCompatResources.getDrawable(context, DrawableIds.ic_doc);
                                        }
                                        // Tapping the row previews the file through previewFile,
                                        // with the row itself as the anchor view.
                                        llAttachment.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                try {
                                                    previewFile(fileUrl, llAttachment);

                                                } catch (Exception e1) {
                                                    e1.printStackTrace();
                                                }
                                            }
                                        }));


                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    ivAttachment.setImageDrawable(drawable);
                                } else {
                                    // Any other type lists text answers; the constant photoType
                                    // lists the first answer's hub users as numbered names.
                                    if (model.getQuestions().get(i).getType() == SurveyConstants.photoType) {
                                        rlQuestionMedia.setVisibility(View.GONE);
                                        ivImage.setVisibility(View.GONE);
                                        ivPlay.setVisibility(View.GONE);
                                        ivExpand.setVisibility(View.GONE);
                                        audioPlayer.setVisibility(View.GONE);
                                        llAttachment.setVisibility(View.GONE);
                                        tvAnswers.setVisibility(View.VISIBLE);

                                        if (answers != null && answers.size() > 0 && answers.get(0) != null && answers.get(0).getHubUsers() != null && answers.get(0).getHubUsers().size() > 0) {
                                            ArrayList<UserData> userList = answers.get(0).getHubUsers();
                                            for (int j = 0; j < userList.size(); j++) {
                                                // The last entry has no trailing newline; for
                                                // example, two users give "1. first" and "2. second"
                                                // on two lines.
                                                if (j == userList.size() - 1) {
                                                    tvAnswers.append(j + 1 + ". " + Utilities.getUserName(userList.get(j).getFirstName(), userList.get(j).getLastName()));
                                                } else {
                                                    tvAnswers.append(j + 1 + ". " + Utilities.getUserName(userList.get(j).getFirstName(), userList.get(j).getLastName()) + "\n");
                                                }
                                            }
                                        }
                                    } else if (model.getQuestions().get(i).getType() == SurveyConstants.videoType) {
                                        rlQuestionMedia.setVisibility(View.GONE);
                                        ivImage.setVisibility(View.GONE);
                                        ivPlay.setVisibility(View.GONE);
                                        ivExpand.setVisibility(View.GONE);
                                        audioPlayer.setVisibility(View.GONE);
                                        llAttachment.setVisibility(View.GONE);
                                        tvAnswers.setVisibility(View.VISIBLE);

                                        if (answers != null && answers.size() > 0 && answers.get(0) != null && answers.get(0).getLocations() != null && answers.get(0).getLocations().size() > 0) {
                                            ArrayList<Location> locationList = answers.get(0).getLocations();
                                            for (int j = 0; j < locationList.size(); j++) {
                                                if (j == locationList.size() - 1) {
                                                    tvAnswers.append(j + 1 + ". " + locationList.get(j).getName());
                                                } else {
                                                    tvAnswers.append(j + 1 + ". " + locationList.get(j).getName() + "\n");
                                                }
                                            }
                                        }
                                    } else if (model.getQuestions().get(i).getType() == SurveyConstants.audioType) {
                                        rlQuestionMedia.setVisibility(View.GONE);
                                        ivImage.setVisibility(View.GONE);
                                        ivPlay.setVisibility(View.GONE);
                                        ivExpand.setVisibility(View.GONE);
                                        audioPlayer.setVisibility(View.GONE);
                                        llAttachment.setVisibility(View.GONE);
                                        tvAnswers.setVisibility(View.VISIBLE);

                                        if (answers != null && answers.size() > 0 && answers.get(0) != null && answers.get(0).getDepartments() != null && answers.get(0).getDepartments().size() > 0) {
                                            ArrayList<Department> departmentList = answers.get(0).getDepartments();
                                            for (int j = 0; j < departmentList.size(); j++) {
                                                if (j == departmentList.size() - 1) {
                                                    tvAnswers.append(j + 1 + ". " + departmentList.get(j).getName());
                                                } else {
                                                    tvAnswers.append(j + 1 + ". " + departmentList.get(j).getName() + "\n");
                                                }
                                            }
                                        }
                                    } else {
                                        rlQuestionMedia.setVisibility(View.GONE);
                                        ivImage.setVisibility(View.GONE);
                                        ivPlay.setVisibility(View.GONE);
                                        ivExpand.setVisibility(View.GONE);
                                        audioPlayer.setVisibility(View.GONE);
                                        llAttachment.setVisibility(View.GONE);
                                        tvAnswers.setVisibility(View.VISIBLE);
                                        // Adds 5 to the layout's extra line spacing; the view is
                                        // freshly inflated on each bind, so the spacing grows only
                                        // once per question view.
                                        tvAnswers.setLineSpacing(tvAnswers.getLineSpacingExtra() + 5.0f, tvAnswers.getLineSpacingMultiplier());
                                        if (answers != null && answers.size() > 0) {
                                            // Every answer, not just the first, is shown through
                                            // getAnswerText, one per line; an answer with no text
                                            // adds an empty line.
                                            for (int j = 0; j < answers.size(); j++) {
                                                if (j == answers.size() - 1) {
                                                    tvAnswers.append(getAnswerText(answers.get(j)));
                                                } else {
                                                    tvAnswers.append(getAnswerText(answers.get(j)) + "\n");
                                                }
                                            }
                                        }
                                    }
                                }

                                if (i == model.getQuestions().size() - 1)
                                    showBottomLine = false;
                                if (showBottomLine) {
                                    viewSeperator.setVisibility(View.VISIBLE);
                                } else {
                                    viewSeperator.setVisibility(View.GONE);
                                }
                                // The question view joins the card only after all its content is
                                // set; a throw earlier in the loop leaves this question out.
                                submissionViewHolder.llQuestions.addView(questionView);
                            }
                        } else {
                            // With null or no questions, the container is still emptied so a
                            // recycled card does not keep the last submission's questions.
                            submissionViewHolder.llQuestions.removeAllViews();
                        }

                        // Attached only after all questions bind without error, since any earlier
                        // exception jumps to the outer catch.
                        submissionViewHolder.rlUser.setOnClickListener(new SubmissionImageClickListener(this, model));
                        break;
                }
            } catch (Exception e) {
                Utilities.Log(e);
            }

        }


    }

    /**
     * Prefers the answer text, falls back to the "other" text and returns an empty string when
     * both are empty. For example, an empty answer text with other "N/A" returns "N/A"; the model
     * must be non-null.
     */
    public final String getAnswerText(AnswerModel model) {
        String toReturn = "";
        if (!TextUtils.isEmpty(model.getAnswerText()))
            toReturn = model.getAnswerText();
        else if (!TextUtils.isEmpty(model.getOther()))
            toReturn = model.getOther();
        return toReturn;
    }

    /**
     * Only forwards to RecyclerView.Adapter; with getItemId returning the position, an item's id
     * is its index.
     */
    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    /**
     * An image extension (png, jpg, jpeg, gif) opens the drag-to-dismiss viewer; a "tel:" link
     * opens the dialer; any other non-empty URL opens in a web view.
     */
    public final void openAttachment(final String previewUrl, final View view) throws Exception {
        // A null or empty URL does nothing. Any exception from the checks or launches below is
        // caught and printed.
        try {
            if (!TextUtils.isEmpty(previewUrl)) {
                // The extension is read after Utilities.getFileUrl, so the checks use that
                // helper's result rather than the raw string.
                final String attachmentExtension = Utilities.getFileExtension(Utilities.getFileUrl(previewUrl));
                if (attachmentExtension.equalsIgnoreCase("png") || attachmentExtension.equalsIgnoreCase("jpg")
                        || attachmentExtension.equalsIgnoreCase("jpeg")
                        || attachmentExtension.equalsIgnoreCase("gif")) {
                    try {
                        ArrayList<MediaData> mediaList = new ArrayList<>();
                        MediaData mediaData = new MediaData();
                        mediaData.setId(-1);
                        mediaData.setImageUrl(previewUrl);
                        mediaList.add(mediaData);
                        DragToDismissActivity.launch(context, mediaList, -1, -1, view, false);
                    } catch (Exception ex) {
                        Utilities.Log(ex);
                    }
                } else if (previewUrl.startsWith("tel:")) {
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(previewUrl));
                    context.startActivity(intent);
                } else {
                    HubAppHelper.openWebView(context, previewUrl, "", false, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Normalises the file URL to an http or https form, then opens it in the PDF viewer, the
     * drag-to-dismiss image viewer or a web view; any exception is logged.
     */
    public final void previewFile(String fileName, View view) {
        try {
            String fileUrl = Utilities.getFileUrl(fileName);

            // A null or empty result from getFileUrl shows the "URL not found" toast instead of
            // opening anything.
            if (null != fileUrl && fileUrl.length() > 0) {

                if (fileUrl.startsWith("http://") || fileUrl.startsWith("https://")) {
                    // fine
                } else {
                    fileUrl = "http://" + fileUrl;
                }

                Utilities.e("Url", fileUrl);

                // The PDF check runs first, so a URL it accepts never reaches the extension checks
                // below.
                if (Utilities.checkToShowPdfViewer(fileUrl)) {
                    Utilities.extractUrlForAttachment(fileUrl, fileUrl);
                    PDFViewPagerActivity.start(context, fileUrl, "", true, false);
                } else {
                    final String attachmentExtension = Utilities.getFileExtension(fileUrl);
                    if (attachmentExtension.equalsIgnoreCase("png") || attachmentExtension.equalsIgnoreCase("jpg")
                            || attachmentExtension.equalsIgnoreCase("jpeg")
                            || attachmentExtension.equalsIgnoreCase("gif")) {
                        try {
                            ArrayList<MediaData> mediaList = new ArrayList<>();
                            MediaData mediaData = new MediaData();
                            mediaData.setId(17);
                            mediaData.setImageUrl(fileUrl);
                            mediaList.add(mediaData);
                            // gif counts as an image here, unlike the attachment icon choice in
                            // onBindViewHolder.
                            DragToDismissActivity.launch(context, mediaList, 17, -1, view, false);
                        } catch (Exception ex) {
                            Utilities.Log(ex);
                        }
                    } else {
                        // Unlike the other web-view calls in this adapter, this one passes true as
                        // the first flag.
                        HubAppHelper.openWebView(context, fileUrl, "", true, false);
                    }
                }

            } else {
                Toast.makeText(context, context.getString(StringResources.url_not_found), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            Utilities.Log(ex);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Inner class so it can use the adapter's context; it opens an image URL in the
     * drag-to-dismiss viewer and any other URL in a web view.
     */
    class ImageClickListener implements View.OnClickListener {

        /**
         * Updated in place on the first click when a scheme is added, so later clicks see the
         * already-prefixed URL.
         */
        private String url;
        private View view;

        public ImageClickListener(String previewUrl, View view) {

            this.url = previewUrl;
            this.view = view;
        }

        @Override
        public void onClick(View view) {
            // A null or empty URL makes the click do nothing.
            if (url == null || url.length() == 0)
                return;
            if (url.startsWith("http://") || url.startsWith("https://")) {
            } else {
                url = "http://" + url;
            }
            // The extension is taken from the prefixed URL itself, without going through
            // Utilities.getFileUrl.
            String attachmentExtension = Utilities.getFileExtension(url);

            if (attachmentExtension.equalsIgnoreCase("png") || attachmentExtension.equalsIgnoreCase("jpg")
                    || attachmentExtension.equalsIgnoreCase("jpeg")
                    || attachmentExtension.equalsIgnoreCase("gif")) {
                try {
                    ArrayList<MediaData> mediaList = new ArrayList<>();
                    MediaData mediaData = new MediaData();
                    mediaData.setImageUrl(url);
                    mediaList.add(mediaData);
                    // The viewer is anchored to the clicked view passed to onClick.
                    DragToDismissActivity.launch(context, mediaList, 0, 0, view, false);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else
                HubAppHelper.openWebView(context, url, "", false, false);
        }
    }

    /**
     * Holds the bottom progress row and tints its spinner once, when the holder is created.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public ProgressViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(ViewIds.progressBar);
            // The theme's button colour is used unless ThemeUtils reports -1, in which case the
            // spinner falls back to a colour resource.
            if (ThemeUtils.getButtonBackgroundColor(itemView.getContext()) != -1)
                progressBar.getIndeterminateDrawable().setColorFilter(ThemeUtils.getButtonBackgroundColor(itemView.getContext()), android.graphics.PorterDuff.Mode.SRC_IN);
            else {
                int color = progressBar.getContext().getResources().getColor(ColorResources.social_feed_username_color);
                progressBar.getIndeterminateDrawable().setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN);
            }


        }
    }

    /**
     * Caches the card's header views and the container that onBindViewHolder fills with one view
     * per question.
     */
    class SubmissionViewHolder extends RecyclerView.ViewHolder {
        public TextView tvUsername, tvTimeElapsed;
        public UserProfileImageView userProfileImage;
        public LinearLayout llQuestions;
        public RelativeLayout rlUser;

        public SubmissionViewHolder(View itemView) {
            super(itemView);

            tvUsername = itemView.findViewById(ViewIds.tvUsername);
            tvTimeElapsed = itemView.findViewById(ViewIds.tvTimeElapsed);
            userProfileImage = itemView.findViewById(ViewIds.ivUser);
            // Raises the avatar above its siblings in the parent's drawing order.
            userProfileImage.bringToFront();
            // Emptied and refilled on every bind, so it holds only the current submission's
            // questions.
            llQuestions = itemView.findViewById(ViewIds.llQuestions);
            rlUser = itemView.findViewById(ViewIds.rlUser);

        }
    }
}
