/*
 * Compound view that lets a user attach a single piece of media, image, video, audio or document,
 * and previews what was picked. The sub type decides both the prompt text and which picker a tap
 * on the add area opens; picker callbacks and image targets, given this view, write the chosen
 * files back and trigger the matching load step through the static accessors at the end. Each load
 * step fills one panel and switches visibility so that panel shows, while clearMedia empties the
 * lists and brings back the add area. The hosting context has to be a BaseActivity.
 */
package com.cybenex.interactions.NewInteraction.customview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.ui.BaseActivity;

import app.ui.DebouncedClickListener;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.helpers.ImageLoader;
import app.utils.StoragePaths;
import app.mediapicker.MediaPickerLauncher;
import survey.ui.SurveyConstants;
import app.ui.upload.AudioSelectCallback;
import app.ui.upload.DocSelectCallback;
import app.ui.upload.ImageSelectCallback;
import app.ui.upload.ImageTarget;
import app.ui.upload.SecondaryImageSelectCallback;
import app.ui.upload.SecondaryImageTarget;
import app.ui.upload.UploadMediaClickListener;
import app.theme.ThemeUtils;

import com.cybenex.customview.ListAspectRatioImageViewWithFixedWidth;
import com.cybenex.hemediapicker.album.AlbumFile;
import com.cybenex.hemediapicker.album.AudioFile;
import com.cybenex.hemediapicker.album.DocFile;
import com.cybenex.hemediapicker.audioplayer.AudioPlayer;
import com.cybenex.util.Utilities;

import java.io.File;
import java.util.ArrayList;

public class InteractionUploadMediaView
        extends RelativeLayout implements View.OnClickListener {

    /**
     * Default sub type; it falls through to the image picker and image prompt, and setSubType(-1)
     * restores it.
     */
    public int subType = SurveyConstants.optionLetterB;
    public BaseActivity mContext;

    public InteractionUploadMediaView(Context context) {
        this(context, null);
    }

    public InteractionUploadMediaView(Context con, AttributeSet attrs) {
        this(con, attrs, 0);
    }

    public InteractionUploadMediaView(Context con, AttributeSet attrs, int defStyleAttr) {
        this(con, attrs, defStyleAttr, 0);
    }

    public InteractionUploadMediaView(Context con, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(con, attrs, defStyleAttr, defStyleRes);
        // The cast runs outside the try, so a context that is not a BaseActivity makes the
        // constructor throw ClassCastException.
        this.mContext = (BaseActivity) con;
        // Errors from inflating or wiring the layout are printed and swallowed, which can leave
        // later fields null.
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ImageView ivIcon,ivCloseAudio, ivCloseMedia, ivExpand;
    public TextView tvText, tvAttachment, tvAttachmentSize;
    public ListAspectRatioImageViewWithFixedWidth ivQueImage;
    public LinearLayout rlTapToAdd;
    public RelativeLayout rlQuestionMedia, rlAudioPlayer, rlAttachment;
    public LinearLayout llAttachment;
    public ImageView ivAttachment, playButton;
    public AudioPlayer audioPlayer;
    /**
     * The three file lists stay null until a picker callback or a setter supplies them; the
     * loaders and clearMedia check for null first.
     */
    public ArrayList<AlbumFile> mediaFiles;
    public ArrayList<AudioFile> audioFiles;
    public ArrayList<DocFile> docFiles;
    public final void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(LayoutIds.interaction_media_view, this);
        rlQuestionMedia = (RelativeLayout) view.findViewById(ViewIds.rlQuestionMedia);
        llAttachment = view.findViewById(ViewIds.llAttachment);
        ivQueImage = (ListAspectRatioImageViewWithFixedWidth) view.findViewById(ViewIds.ivQueImage);
        ivExpand = (ImageView) view.findViewById(ViewIds.ivExpand);
        playButton = (ImageView) view.findViewById(ViewIds.playButton);
        audioPlayer = (AudioPlayer) view.findViewById(ViewIds.audioPlayer);
        // These three are looked up on this view rather than the inflated result, which is the
        // same view because inflate attached the layout to this as root.
        ivAttachment = findViewById(ViewIds.ivAttachment);
        tvAttachment = findViewById(ViewIds.tvAttachment);
        tvAttachmentSize = findViewById(ViewIds.tvAttachmentSize);
        rlTapToAdd = (LinearLayout) view.findViewById(ViewIds.rlTapToAdd);
        ivIcon = (ImageView) view.findViewById(ViewIds.ivIcon);
        tvText = (TextView) view.findViewById(ViewIds.tvText);
        rlAudioPlayer = (RelativeLayout) view.findViewById(ViewIds.rlAudioPlayer);
        ivCloseAudio = (ImageView) view.findViewById(ViewIds.ivCloseAudio);
        rlAttachment = (RelativeLayout) view.findViewById(ViewIds.rlAttachment);
        ivCloseMedia = (ImageView) view.findViewById(ViewIds.ivCloseMedia);

        // The add area and the three small buttons all go through onClick, which tells them apart
        // by identity.
        rlTapToAdd.setOnClickListener(new DebouncedClickListener(this::onClick));
        ivExpand.setOnClickListener(new DebouncedClickListener(this::onClick));
        ivCloseMedia.setOnClickListener(new DebouncedClickListener(this::onClick));
        ivCloseAudio.setOnClickListener(new DebouncedClickListener(this::onClick));

        // No files are set yet, so this only fills in the prompt for the current sub type.
        updateView();
        // Taps on the preview image go to UploadMediaClickListener rather than onClick.
        ivQueImage.setOnClickListener(new DebouncedClickListener(new UploadMediaClickListener(this)));
    }


    // Opens the picker matching the current sub type; images are the fallback
    public final void openMediaPicker() {
        // Picker failures are logged and swallowed, so a failed launch leaves the view unchanged.
        try {
            if(subType == SurveyConstants.optionLetterC){
                pickVideo();
            }else if (subType == SurveyConstants.optionLetterD) {
                pickAudio();
            } else if (subType == SurveyConstants.optionLetterE) {
                pickDocument();
            } else {
                pickImage();
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public final void pickDocument() throws Exception {
        // Passes the current document list to the picker; the result comes back through
        // DocSelectCallback bound to this view.
        MediaPickerLauncher.openDocumentPicker(
                mContext,
                false,
                false,
                false,
                docFiles,
                1.0,
                ThemeUtils.loadStyleMap(mContext),
                new DocSelectCallback(this)
        );
    }


    public final void pickAudio()  throws Exception {
        MediaPickerLauncher.openAudioPicker(
                mContext,
                false,
                ThemeUtils.loadStyleMap(mContext),
                new AudioSelectCallback(this)
        );
    }

    public final void pickImage() throws Exception {

 MediaPickerLauncher.openImagePicker(
         mContext,
         false,
         true,
         false,
         false,
         ThemeUtils.loadStyleMap(getContext()),
         new ImageSelectCallback(this)
 );

    }

    public final void pickVideo() throws Exception {
        MediaPickerLauncher.openVideoPicker(
                mContext,
                false,
                true,
                false,
                ThemeUtils.loadStyleMap(mContext),
                new SecondaryImageSelectCallback(this)
        );
    }

    @Override
    public void onClick(View v) {
        if (v == rlTapToAdd) {
            openMediaPicker();
        } else if (v == ivCloseAudio || v == ivCloseMedia || v == ivExpand) {
            clearMedia();
        }
    }



    public final void clearMedia() {

        // Lists are emptied in place rather than replaced, so a list handed in through
        // setDocFilesOf and the like is emptied too, and the getters keep returning the same
        // now-empty objects.
        if (mediaFiles != null)
            mediaFiles.clear();
        if (audioFiles != null)
            audioFiles.clear();
        if (docFiles != null)
            docFiles.clear();
        // All three preview panels hide and the add area returns, whatever the sub type.
        rlQuestionMedia.setVisibility(View.GONE);
        rlAudioPlayer.setVisibility(View.GONE);
        rlAttachment.setVisibility(GONE);
        rlTapToAdd.setVisibility(View.VISIBLE);
        this.invalidate();
    }

    public final void loadAttachment() throws Exception {

        // Only the first document is shown; with none, nothing changes.
        if (docFiles != null && docFiles.size() > 0) {
            tvAttachment.setText(""+docFiles.get(0).getTitle());
            tvAttachmentSize.setText(""+ StoragePaths.formatFileSize(docFiles.get(0).getSize()));

            // When the file carries icon 0, the icon is chosen from the extension of its thumbnail
            // path instead.
            if(docFiles.get(0).getIcon()==0){
                ivAttachment.setImageResource(Utilities.getAttachmentIconByExtension(docFiles.get(0).getThumbnailPath()));
            }else{
                ivAttachment.setImageResource(docFiles.get(0).getIcon());
            }
            showAttachmentPanel();
        }
    }

    /**
     * Shows the document panel without touching the audio player panel, which keeps whatever
     * visibility it had.
     */
    public final void showAttachmentPanel() {
        rlQuestionMedia.setVisibility(View.GONE);
        rlAttachment.setVisibility(View.VISIBLE);
        rlTapToAdd.setVisibility(View.GONE);

    }
    public final void loadAudio() throws Exception {
        // Needs a first audio entry with a non-empty data path; the player is pointed at that
        // path.
        if (audioFiles != null && audioFiles.size() > 0 && !TextUtils.isEmpty(audioFiles.get(0).getDataPath())) {
            rlAudioPlayer.setVisibility(View.VISIBLE);
            audioPlayer.setUrl(audioFiles.get(0).getDataPath());
            showAudioPanel();
        }
    }

    public final void showAudioPanel() {

        rlQuestionMedia.setVisibility(View.GONE);
        rlAttachment.setVisibility(View.GONE);
        rlAudioPlayer.setVisibility(View.VISIBLE);
        rlTapToAdd.setVisibility(View.GONE);
    }

    public final void loadImageThumbnail() throws Exception {
        if (mediaFiles != null && mediaFiles.size() > 0) {
            // The loader receives a file URI built from the first file's path, not the bare path
            // the video step passes.
            String uri = Uri.fromFile(new File(mediaFiles.get(0).getPath())).toString();
            try {
                ImageTarget target = new ImageTarget(this);
                ImageLoader.getInstance().loadAsBitmap(getContext(), uri, target);
            } catch (Exception e) {
                Utilities.Log(e);
            }

            showImagePreview();
        }

    }

    public final void showImagePreview() {
        rlQuestionMedia.setVisibility(View.VISIBLE);

        ivQueImage.setVisibility(View.VISIBLE);
        ivExpand.setVisibility(View.VISIBLE);
        // The play button stays hidden for stills; showVideoPreview is the only method that shows
        // it.
        playButton.setVisibility(View.GONE);

        rlAttachment.setVisibility(View.GONE);
        rlTapToAdd.setVisibility(View.GONE);
    }

    /**
     * Call after changing the sub type or the file lists: it resets the prompt and runs every
     * loader in turn.
     */
    public void updateView() {

        try {

            if (subType == SurveyConstants.optionLetterC) {
                tvText.setText(getResources().getString(StringResources.survey_select_video));
            } else if (subType == SurveyConstants.optionLetterD) {
                tvText.setText(getResources().getString(StringResources.survey_select_audio));
            } else if (subType == SurveyConstants.optionLetterE) {
                tvText.setText(getResources().getString(StringResources.survey_select_file));
            } else {
                tvText.setText(getResources().getString(StringResources.survey_select_image));
            }

            // Order matters: later loaders set visibility last, so a video in mediaFiles is first
            // shown as an image preview and then gets its play button from the video step. An
            // exception in any step skips the steps after it.
            loadImageThumbnail();
            loadVideoThumbnail();
            loadAudio();
            loadAttachment();
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public final void loadVideoThumbnail() throws Exception {
        // Requires the first media path to be non-empty and recognised as a video path; the raw
        // path, not a URI, goes to the loader.
        if (mediaFiles != null && mediaFiles.size() > 0 && !TextUtils.isEmpty(mediaFiles.get(0).getPath()) && StoragePaths.isVideoPath(mediaFiles.get(0).getPath())) {
            SecondaryImageTarget target = new SecondaryImageTarget(this);
            ImageLoader.getInstance().loadAsBitmap(getContext(), mediaFiles.get(0).getPath(), target);
            showVideoPreview();
        }

    }

    /**
     * Same panels as the image preview, but with the play button visible.
     */
    public final void showVideoPreview() {
        rlQuestionMedia.setVisibility(View.VISIBLE);
        ivQueImage.setVisibility(View.VISIBLE);
        ivExpand.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.VISIBLE);

        rlAttachment.setVisibility(View.GONE);
        rlTapToAdd.setVisibility(View.GONE);
    }

    /**
     * Returns the held list itself, which is null until a selection or setter supplies one.
     */
    public ArrayList<DocFile> getAttachment() {
        return docFiles;
    }

    public ArrayList<AudioFile> getAudio() {
        return audioFiles;
    }

    public AudioPlayer getAudioPlayer() {
        return audioPlayer;
    }

    public ImageView getIvIcon() {
        return ivIcon;
    }

    public ArrayList<AlbumFile> getMedia() {
        return mediaFiles;
    }

    public LinearLayout getRlTapToAdd() {
        return rlTapToAdd;
    }

    public int getSubType() {
        return subType;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setAudioPlayer(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    public void setIvIcon(ImageView ivIcon) {
        this.ivIcon = ivIcon;
    }



    public void setRlTapToAdd(LinearLayout rlTapToAdd) {
        this.rlTapToAdd = rlTapToAdd;
    }

    /**
     * The border uses the theme's button colour regardless of the argument; only the icon and
     * prompt text take the given colour.
     */
    public void setStylingToView(int color) {
        ThemeUtils.setBorderTint(rlTapToAdd, ThemeUtils.getButtonBackgroundColor(mContext));
        ivIcon.setColorFilter(color);
        tvText.setTextColor(color);
    }

    public void setSubType(int subType) {
        // -1 maps to the default sub type; other values are stored as given. Neither the prompt
        // nor the panels change until updateView runs.
        if (subType == -1)
            this.subType = SurveyConstants.optionLetterB;
        else
            this.subType = subType;
    }

    /**
     * Accessors the picker callbacks and image targets use.
     */
    public static ArrayList<AlbumFile> mediaFilesOf(InteractionUploadMediaView view) {
        return view.mediaFiles;
    }

    public static void setMediaFilesOf(InteractionUploadMediaView view, ArrayList<AlbumFile> files) {
        // Replaces the list reference; nothing is redrawn until a load step or updateView runs.
        view.mediaFiles = files;
    }

    public static ArrayList<AudioFile> audioFilesOf(InteractionUploadMediaView view) {
        return view.audioFiles;
    }

    public static void setAudioFilesOf(InteractionUploadMediaView view, ArrayList<AudioFile> files) {
        view.audioFiles = files;
    }

    public static ArrayList<DocFile> docFilesOf(InteractionUploadMediaView view) {
        return view.docFiles;
    }

    public static void setDocFilesOf(InteractionUploadMediaView view, ArrayList<DocFile> files) {
        view.docFiles = files;
    }

    public static void runLoadImage(InteractionUploadMediaView view) throws Exception {
        // These run one load step directly, without refreshing the prompt or the other panels as
        // updateView would.
        view.loadImageThumbnail();
    }

    public static void runLoadVideo(InteractionUploadMediaView view) throws Exception {
        view.loadVideoThumbnail();
    }

    public static void runLoadAudio(InteractionUploadMediaView view) throws Exception {
        view.loadAudio();
    }

    public static void runLoadAttachment(InteractionUploadMediaView view) throws Exception {
        view.loadAttachment();
    }

    public static ListAspectRatioImageViewWithFixedWidth queImageOf(InteractionUploadMediaView view) {
        return view.ivQueImage;
    }

    public static int subTypeOf(InteractionUploadMediaView view) {
        return view.subType;
    }

    public static BaseActivity mediaContextOf(InteractionUploadMediaView view) {
        return view.mContext;
    }
}
