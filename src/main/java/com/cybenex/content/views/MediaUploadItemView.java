/*
 * Shows one upload row: bind takes an UploadMediaType, sums the sizes of its file paths and starts
 * a FileUploader call whose kind depends on getLeftIcon(). Each upload kind hands this view to its
 * own listener class, and those listeners reach the progress bar, the percentage text and the
 * result handling through the static accessors at the bottom. handleUploadResponse parses the
 * reply into an UploadedMediaResult. It then either shows the uploaded size and calls onSuccess,
 * or shows the error state and calls onError on the hosting context. The retry icon resets the row
 * and starts the same upload again, and onDialogClosed cancels whatever call is running.
 */
package com.cybenex.content.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cybenex.R;
import app.api.FileUploader;
import com.cybenex.chat.new_models.ChatMediaResult;
import com.cybenex.content.new_models.UploadMediaType;
import com.cybenex.content.new_models.UploadedMedia;
import com.cybenex.content.new_models.UploadedMediaResult;
import app.helpers.AppUtils;
import com.cybenex.network.processapi.PostProcessingEnabler;
import com.cybenex.settings.models.ProfileImageMediaResult;
import com.cybenex.socialfeed.models.ErrorDataModel;
import app.model3.UploadType;
import com.cybenex.util.Utilities;
import app.ui.DebouncedClickListener;
import app.content.listeners2.MediaUploadProgressListener;
import app.content.listeners2.MediaUploadResultListener;
import app.content.listeners2.MediaUploadRetryListener;
import app.content.listeners2.MediaUploadStatusListener;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

public class MediaUploadItemView extends RelativeLayout implements View.OnClickListener {

    public ImageView ivRetry;
    /**
     * Holds the Call returned by the most recent startUpload; a retry replaces it and cancelUpload
     * clears it.
     */
    public Call uploadTask;
    public UploadMediaType mediaType;
    public ProgressBar progressBar;
    public TextView tvTitle, tvPercentage, tvError;
    public ArrayList<String> filePaths;
    /**
     * Taken from the Context in init, so the hosting context is the one told of success or
     * failure.
     */
    public UploadCallback uploadCallback;

    /**
     * Sum in bytes of every file length, read only to print the uploaded size once the server
     * reports success.
     */
    public long totalSize;
    public AppCompatActivity activity;

    public MutableLiveData<Integer> progressData = new MutableLiveData<>();
    public MutableLiveData<Boolean> finishedData = new MutableLiveData<>();

    public interface UploadCallback {
        void onSuccess(UploadType type, List<UploadedMedia> uploadedMedia);

        void onError();
    }

    public MediaUploadItemView(Context context) {
        this(context, null);
    }

    public MediaUploadItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaUploadItemView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public MediaUploadItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // If init throws, the exception is only printed and construction still succeeds; a failed
        // callback cast leaves uploadCallback null, so a later bind throws instead of uploading.
        try {
            init(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void init(Context context) throws Exception {
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_progress, this);
        progressBar = view.findViewById(R.id.progressbar);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvPercentage = view.findViewById(R.id.tvPercentage);
        tvError = view.findViewById(R.id.tvError);
        ivRetry = view.findViewById(R.id.ivRetry);
        // Clicks on the retry icon come back to onClick through a DebouncedClickListener wrapper.
        ivRetry.setOnClickListener(new DebouncedClickListener(this));

        // A context that does not implement UploadCallback makes this cast throw
        // ClassCastException, which the constructor catches.
        uploadCallback = (UploadCallback) context;
    }

    /**
     * Cancels the running upload if there is one, then drops the call so a second call does
     * nothing.
     */
    public void cancelUpload() {
        try {
            if (uploadTask != null) {
                Utilities.e("Cancelled", "Cancelled");
                uploadTask.cancel();
                Utilities.e("Cancelled status", uploadTask.isCanceled() + "");
                uploadTask = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utilities.e("Exception While CAncel", e.getMessage());
        }
    }

    /**
     * Must be called after construction to start work: it stores the activity, throws when the
     * callback is missing or the media type has no file paths, and otherwise starts the upload at
     * once. A null mediaType is ignored and nothing starts.
     */
    public void bind(UploadMediaType mediaType, AppCompatActivity baseActivity) throws Exception {
        this.activity = baseActivity;
        if (uploadCallback == null)
            throw new Exception(String.format("%1$s is not Implemented!",
                    UploadCallback.class.getSimpleName()));

        if (mediaType != null) {
            this.mediaType = mediaType;
            tvTitle.setText(mediaType.getTitle());
            if (mediaType.getValues() == null || mediaType.getValues().isEmpty())
                throw new Exception("List is Empty at %1$s");
            filePaths = this.mediaType.getValues();
            // Sizes are summed before the upload starts so the success text can report them.
            totalSize = computeTotalSize();
            startUpload();
        }
    }

    /**
     * Puts the row in the same error state as a failed response, but leaves the error text
     * untouched, then calls onError.
     */
    public final void showUploadError() throws Exception {
        tvError.setVisibility(VISIBLE);
        ivRetry.setVisibility(VISIBLE);
        tvPercentage.setVisibility(View.GONE);
        // The bar is filled to 100 and given the error drawable, so the whole track shows the
        // failure.
        progressBar.setProgress(100);
        progressBar.setProgressDrawable(getContext().getDrawable(R.drawable.background_error_media_progress_bar));
        uploadCallback.onError();
    }

    public final long computeTotalSize() throws Exception {
        // Adds each file's length onto the current totalSize field and returns it; two files of
        // 1,000 and 2,048 bytes, starting from 0, give 3,048.
        for (String file : filePaths)
            totalSize += AppUtils.getFileLength(file);
        return totalSize;
    }

    public final void startUpload() throws Exception {
        // getLeftIcon() picks the branch: CHAT and USER upload under their own type with empty
        // extra strings, SOCIALFEED uploads as CONTENT with only the left icon's value, and every
        // other type sends both the left and the right icon values.
        if (mediaType.getLeftIcon() == UploadType.CHAT)
            uploadTask = new FileUploader().upload(UploadType.CHAT, "", "", "image", filePaths,
                    new MediaUploadProgressListener(this));
        else if (mediaType.getLeftIcon() == UploadType.USER)
            uploadTask = new FileUploader().upload(UploadType.USER, "", "", "file", filePaths,
                    new MediaUploadStatusListener(this));
        else if (mediaType.getLeftIcon() == UploadType.SOCIALFEED) {
            uploadTask = new FileUploader().upload(UploadType.CONTENT, mediaType.getLeftIcon().value(), "", "files", filePaths,
                    new MediaUploadResultListener(this));
        } else
            uploadTask = new FileUploader().upload(UploadType.CONTENT, mediaType.getLeftIcon().value(), mediaType.getRightIcon().value(), "files", filePaths,
                    new MediaUploadRetryListener(this));
    }

    public final void handleUploadResponse(String response) {
        UploadedMediaResult result = null;

        try {
            // An empty or null response skips parsing, leaving result null, so the error branch
            // below runs without changing the error text.
            if (!TextUtils.isEmpty(response)) {
                GsonBuilder gsonBuilder = new GsonBuilder();
                // Chat and profile replies are parsed with this same Gson and reshaped into an
                // UploadedMediaResult, so one success check below serves every upload kind.
                gsonBuilder.registerTypeAdapterFactory(new PostProcessingEnabler());
                Gson gson = gsonBuilder.create();
                if (mediaType.getLeftIcon() == UploadType.CHAT) {
                    ChatMediaResult chatMediaResult = gson.fromJson(response, ChatMediaResult.class);
                    result = new UploadedMediaResult();

                    // For chat uploads, isEmptyResult() returning true is the success path: the
                    // returned file URL becomes the single UploadedMedia; otherwise the server's
                    // error message becomes the single error entry.
                    if (chatMediaResult.isEmptyResult()) {
                        ArrayList<UploadedMedia> data = new ArrayList<>();
                        UploadedMedia media = new UploadedMedia();
                        media.setImageUrl(chatMediaResult.getData().getFile());
                        data.add(media);
                        result.setData(data);
                    } else {
                        ArrayList<ErrorDataModel> error = new ArrayList<>();
                        ErrorDataModel errorResult = new ErrorDataModel();
                        errorResult.setDetail(chatMediaResult.getErrorMessage());
                        error.add(errorResult);
                        result.setErrors(error);
                    }
                } else if (mediaType.getLeftIcon() == UploadType.USER) {
                    ProfileImageMediaResult profileImageSettings = gson.fromJson(response, ProfileImageMediaResult.class);
                    result = new UploadedMediaResult();

                    // Profile uploads follow the same pattern, keyed on isSuccess() and the
                    // returned image URL.
                    if (profileImageSettings.isSuccess()) {
                        ArrayList<UploadedMedia> data = new ArrayList<>();
                        UploadedMedia media = new UploadedMedia();
                        media.setImageUrl(profileImageSettings.getData().getImageUrl());
                        data.add(media);
                        result.setData(data);
                    } else {
                        ArrayList<ErrorDataModel> error = new ArrayList<>();
                        ErrorDataModel errorResult = new ErrorDataModel();
                        errorResult.setDetail(profileImageSettings.getErrorMessage());
                        error.add(errorResult);
                        result.setErrors(error);
                    }
                } else {
                    // Every other upload kind is parsed straight into the UploadedMediaResult
                    // shape.
                    result = gson.fromJson(response, UploadedMediaResult.class);
                }
            }

            if (result != null && result.isSuccessful()) {
                // Integer division truncates: 500,000 bytes shows as 488 KB, while 3,500,000 bytes
                // gives 3,417 KB, which is 1024 or more, so it shows as 3 MB.
                long fileSizeInKB = totalSize / 1024;
                if (fileSizeInKB < 1024) {
                    tvPercentage.setText(getContext().getString(R.string.uloaded_file_size, fileSizeInKB, "KB"));
                } else {
                    long fileSizeInMB = fileSizeInKB / 1024;
                    tvPercentage.setText(getContext().getString(R.string.uloaded_file_size, fileSizeInMB, "MB"));
                }

                tvError.setVisibility(GONE);
                tvPercentage.setVisibility(VISIBLE);
                // The callback receives getRightIcon() as the upload type, not the left icon that
                // chose the upload branch.
                uploadCallback.onSuccess(mediaType.getRightIcon(), result.getData());
            } else {
                tvError.setVisibility(VISIBLE);
                ivRetry.setVisibility(VISIBLE);
                // result is null when the response was empty, and then the previous error text
                // stays.
                if (result != null) {
                    tvError.setText(result.getErrorMessage());
                }
                tvPercentage.setVisibility(View.GONE);
                progressBar.setProgress(100);
                progressBar.setProgressDrawable(getContext().getDrawable(R.drawable.background_error_media_progress_bar));
                uploadCallback.onError();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // Only the retry icon is handled: the row returns to its in-progress look, with empty
            // percentage text, zero progress and the normal drawable, before the same file paths
            // are uploaded again.
            if (view == ivRetry) {
                tvError.setVisibility(GONE);
                ivRetry.setVisibility(GONE);
                tvPercentage.setText("");
                tvPercentage.setVisibility(VISIBLE);
                progressBar.setProgress(0);
                progressBar.setProgressDrawable(getContext().getDrawable(R.drawable.background_media_progress_bar));
                startUpload();
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /** Called by ProgressListDialog when it is closed: stops a running upload. */
    public void onDialogClosed() {
        cancelUpload();
    }

    // Accessors for the upload listeners in app.content.listeners2.

    public static ProgressBar getProgressBar(MediaUploadItemView view) {
        return view.progressBar;
    }

    public static TextView getPercentageText(MediaUploadItemView view) {
        return view.tvPercentage;
    }

    public static void handleResponseFor(MediaUploadItemView view, String response) {
        view.handleUploadResponse(response);
    }

    public static void showErrorFor(MediaUploadItemView view) throws Exception {
        view.showUploadError();
    }
}
