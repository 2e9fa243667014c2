/*
 * Base for chat media bubbles: it inflates the subclass layout, holds the progress and retry
 * widgets, and runs the attachment upload and zip download flows. uploadAttachment either starts a
 * FileUploader with a MediaUploadListener or, when offline, marks the attachment failed and goes
 * straight to onUploadError. Success ends in handleUploadResponse and failure in onUploadError;
 * the static notify helpers forward to these. Both reset the progress UI and `uploading`, update
 * the attachment flags and report to `listener`, which is the hosting Context when it implements
 * MessageHistoryCallback. downloadAndOpen reuses a stored file or downloads and extracts one
 * before openFile launches a viewer.
 */
package com.cybenex.chat.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.api.FileUploader;
import chat.views.callbacks.MediaDownloadListener;
import chat.views.callbacks.MediaUploadListener;
import app.chat.events.MessageHistoryCallback;
import app.error.ApiException;
import app.error.ErrorEvent;
import app.error.ErrorType;
import app.helpers.AppFiles;
import app.helpers.AppUtils;
import app.storage.files.utils.FileUtils;
import app.model3.UploadType;
import app.theme.ThemeUtils;
import app.ui.DebouncedClickListener;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cybenex.chat.new_models.ChatMediaResult;
import com.cybenex.chat.new_models.MessageHistory;
import com.cybenex.customview.BaseRelativeLayout;
import com.cybenex.hemediapicker.album.provider.CameraFileProvider;
import com.cybenex.network.FileDownloadService;
import com.cybenex.network.processapi.PostProcessingEnabler;
import com.cybenex.util.Utilities;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;

public abstract class MediaView extends BaseRelativeLayout implements View.OnClickListener {

    public View view;

    public ProgressBar msg_progressbar_attach;

    public TextView tvProgress, tvRetry;

    public RelativeLayout rlRetry;

    /**
     * Stays null when the Context does not implement MessageHistoryCallback. The listener calls in
     * handleUploadResponse and onUploadError then throw inside their try blocks and are only
     * logged.
     */
    public MessageHistoryCallback listener;

    public Context context;

    public boolean uploading;

    public MediaView(Context context) {
        this(context, null);
    }

    public MediaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        try {
            if (context instanceof MessageHistoryCallback) {
                listener = (MessageHistoryCallback) context;
            }
            init(context);
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * Runs from the constructor, so the subclass's getResourceId is called before subclass fields
     * are initialised and must not depend on them. Inflating with this as the root attaches the
     * layout and returns this, so `view` is this layout.
     */
    public final void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(getResourceId(), this);
        msg_progressbar_attach = view.findViewById(ViewIds.msg_progressbar_attach);
        tvProgress = view.findViewById(ViewIds.tvProgress);
        tvRetry = view.findViewById(ViewIds.tvRetry);
        rlRetry = view.findViewById(ViewIds.rlRetry);
        tvProgress.setTextColor(ThemeUtils.getButtonBackgroundColor(context));
        rlRetry.setOnClickListener(new DebouncedClickListener(this));
    }

    public abstract MessageHistory getMessageHistory() throws Exception;

    public abstract void onProgressUpdated(final int progress) throws Exception;

    public abstract void onLoadStart() throws Exception;

    public abstract void onLoadFinish() throws Exception;

    public abstract void onLoadError() throws Exception;

    /**
     * onUploadError calls this after setting the attachment's failed flag, so an upload failure
     * always brings back the retry area unless a subclass skips this body.
     */
    public void onHistoryRemoved(MessageHistory objects) throws Exception {
        if (objects.getAttachment().isFailed()) {
            rlRetry.setVisibility(View.VISIBLE);
        }
    }

    public abstract int getResourceId();

    /**
     * The target is the app storage directory plus the name FileUtils takes from the URL. For a
     * URL ending in a.zip, an existing <storage>/a.zip opens at once. Otherwise the file downloads
     * there, is extracted into the UnZipped/a.zip subdirectory while keeping the archive, and
     * MediaDownloadListener receives the target file.
     */
    public void downloadAndOpen(String url) throws Exception {
        String directoryLocation = AppFiles.getAppStorageDir(getContext()).getAbsolutePath();
        String fileName = FileUtils.getFileName(url);
        File fileDestination = new File(directoryLocation, fileName);
        String target = fileDestination.getAbsolutePath();
        if (fileDestination.exists()) {
            openFile(fileDestination);
        } else {
            String out = AppFiles.getAppSubDir(getContext(), "UnZipped" + File.separator + fileDestination.getName()).getAbsolutePath();
            FileDownloadService.DownloadRequest request = new FileDownloadService.DownloadRequest(url, target);
            request.setExtract(true);
            request.setDeleteSource(false);
            request.setExtractDir(out);
            FileDownloadService.FileDownloader.create(request, new MediaDownloadListener(this, fileDestination))
                    .start(context);
        }
    }

    public final void openFile(File targetFile) throws Exception {
        Intent openFileIntent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(targetFile);
        } else {
            uri = androidx.core.content.FileProvider.getUriForFile(getContext(), CameraFileProvider.getAuthority(context), targetFile);
        }
        Utilities.e("Path", uri.toString());
        context.grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The read flag on the intent lets whichever app receives the content URI read it. The
        // data is always typed as a zip archive.
        openFileIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        openFileIntent.setDataAndType(uri, "application/zip");
        // Without a matching activity, startActivity would throw, so a toast is shown instead.
        if (openFileIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(openFileIntent);
        } else {
            Toast.makeText(context, context.getResources().getString(StringResources.empty_action_view), Toast.LENGTH_SHORT).show();
        }
    }

    public void uploadAttachment(final MessageHistory messageHistory) {
        ArrayList<String> files = new ArrayList<>();
        // A video sends two files, its URL followed by its thumbnail; any other attachment sends
        // only its URL.
        if (messageHistory.getAttachment().isVideo()) {
            files.add(messageHistory.getAttachment().getUrl());
            files.add(messageHistory.getAttachment().getThumbnail());
        } else {
            files.add(messageHistory.getAttachment().getUrl());
        }
        try {
            if (AppUtils.isNetworkAvailable(getContext())) {
                FileUploader fileUploader = new FileUploader();
                fileUploader.setMessage(messageHistory);
                fileUploader.upload(UploadType.CHAT_MESSAGE, "", "", "", files, new MediaUploadListener(this, messageHistory));
            } else {
                ApiException exception = new ApiException(getContext().getResources().getString(StringResources.connection_error_network));
                messageHistory.getAttachment().setFailed(true);
                messageHistory.getAttachment().setUploading(false);
                messageHistory.getAttachment().setUploaded(false);
                messageHistory.getAttachment().setProgress(0);
                ErrorEvent errorEvent = new ErrorEvent(exception, ErrorType.ERROR_NONE);
                onUploadError(errorEvent, messageHistory);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (view == rlRetry) {
                // A retry re-reads the current message from the subclass, so it uploads whatever
                // that message holds now, not the message from the first attempt.
                uploadAttachment(getMessageHistory());
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public static void notifyUploadError(MediaView errorObject, final Throwable error, final MessageHistory message) {
        errorObject.onUploadError(error, message);
    }

    public void hideProgress() throws Exception {
        msg_progressbar_attach.setVisibility(View.GONE);
        tvProgress.setVisibility(View.GONE);
        msg_progressbar_attach.setProgress(0);
    }

    public void hideRetry() throws Exception {
        rlRetry.setVisibility(View.GONE);
    }

    public static void notifyUploadResult(MediaView results, final String result, final MessageHistory message) {
        results.handleUploadResponse(result, message);
    }

    public final void handleUploadResponse(String result, MessageHistory message) {
        try {
            // An empty result does nothing: progress stays visible and `uploading` is not reset.
            // Malformed JSON or missing data throws into the catch block with the same effect.
            if (!TextUtils.isEmpty(result)) {
                GsonBuilder gsonBuilder = new GsonBuilder();
                PostProcessingEnabler postProcessingEnabler = new PostProcessingEnabler();
                gsonBuilder.registerTypeAdapterFactory(postProcessingEnabler);
                Gson gson = gsonBuilder.create();
                ChatMediaResult chatMediaResult = gson.fromJson(result, ChatMediaResult.class);
                // Only when isEmptyResult returns true is the server data copied into the
                // attachment. The thumbnail is replaced only if the response has a non-empty one.
                if (chatMediaResult.isEmptyResult()) {
                    Utilities.e("Response file", chatMediaResult.getData().getFile());
                    if (!TextUtils.isEmpty(chatMediaResult.getData().getThumbnail())) {
                        Utilities.e("Response thumbnail", chatMediaResult.getData().getThumbnail());
                        message.getAttachment().setThumbnail(chatMediaResult.getData().getThumbnail());
                    }
                    message.getAttachment().setUrl(chatMediaResult.getData().getFile());
                    message.getAttachment().setUploading(false);
                    message.getAttachment().setUploaded(true);
                    message.getAttachment().setProgress(100);
                    message.getAttachment().setFailed(false);
                    if (!message.getType().equalsIgnoreCase("text")) {
                        message.setMessage(MessageFormat.format("app:///?{0}={1}", message.getType(), chatMediaResult.getData().getFile()));
                    }
                }
                // These UI resets and the listener call run whenever the result is non-empty, even
                // if isEmptyResult was false and the attachment was left unchanged.
                Utilities.e("File Upload", "FINISHED");
                hideRetry();
                uploading = false;
                msg_progressbar_attach.setVisibility(View.GONE);
                tvProgress.setVisibility(View.GONE);
                msg_progressbar_attach.setProgress(0);
                listener.onHistoryUpdated(message);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public final void onUploadError(final Throwable error, final MessageHistory message) {
        try {
            Utilities.e("File Upload", "ERROR");
            uploading = false;
            msg_progressbar_attach.setVisibility(View.GONE);
            tvProgress.setVisibility(View.GONE);
            msg_progressbar_attach.setProgress(0);
            message.getAttachment().setFailed(true);
            message.getAttachment().setUploading(false);
            message.getAttachment().setUploaded(false);
            message.getAttachment().setProgress(0);
            ErrorEvent errorEvent = new ErrorEvent(error, ErrorType.ERROR_NONE);
            // Runs after the failed flag is set, so onHistoryRemoved shows the retry area before
            // the listener hears of the error.
            onHistoryRemoved(message);
            listener.onHistoryLoaded(errorEvent, message);
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public static void openFileOf(MediaView target, File file) throws Exception {
        target.openFile(file);
    }
}
