/*
 * Uploads a chat message's local attachment in the background and reports back through a
 * ResultReceiver. Work arrives as an Intent holding a MessageHistory and the receiver;
 * handleUploadIntent checks for an attachment path, then uploadMedia builds multipart parts and
 * runs the blocking upload on an io thread. Each part is a MessageUploadBody with this service as
 * its listener, so onProgress and onComplete send code 5 bundles, while sendError sends code 4.
 * The percent field is shared by all calls on this instance.
 */
package com.cybenex.chat.services;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import app.resources2.StringResources;
import app.api.ApiManager;
import app.api.MessageUploadBody;
import app.error.ErrorType;
import app.error.ErrorEvent;
import app.error.AppException;
import app.helpers.AppUtils;

import com.cybenex.chat.new_models.MessageHistory;
import com.cybenex.util.Utilities;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HEChatMediaUploadService extends JobIntentService implements MessageUploadBody.MessageUploadListener {

    /**
     * Highest percent reported so far; onProgress drops any value not above it, so progress sent
     * to the receiver never moves backwards.
     */
    public int percent = 0;

    @Override
    public void onHandleWork(Intent intent) {
        handleUploadIntent(intent);
    }

    public final void handleUploadIntent(Intent intent) {
        try {
            // Nothing runs without the message extra; the receiver may be absent, and then every
            // send below does nothing.
            if (intent != null && intent.hasExtra("extra_param_result_key")) {
                MessageHistory message = intent.getParcelableExtra("extra_param_result_key");
                ResultReceiver resultReceiver = intent.getParcelableExtra("extraParamResultReceiver");
                if (message != null) {
                    // Only messages whose attachment has a non-empty local path are uploaded;
                    // others are dropped without any reply.
                    if (message.getAttachment() != null &&
                            !TextUtils.isEmpty(message.getAttachment().getUrl())) {
                        uploadMedia(message, resultReceiver);
                    }
                }
            }
        } catch (Exception ex) {
            // Exceptions are only logged here, so the sender gets no error bundle.
            Utilities.Log(ex);
        }
    }

    /**
     * Packs the text, message and ErrorEvent into a bundle sent with code 4, which is how the
     * receiver tells errors apart from progress.
     */
    public final void sendError(String msg, ErrorEvent e, MessageHistory message, ResultReceiver resultReceiver) {

        if (resultReceiver != null) {
            Bundle bundle = new Bundle();
            bundle.putString("extraParamErrorMsg", msg);
            bundle.putParcelable("extraParamMessage", message);
            bundle.putSerializable("extraParamException", e);
            resultReceiver.send(4, bundle);
        }
    }

    /**
     * Sends the message, with progress already set by the caller, under code 5.
     */
    public final void sendProgress(MessageHistory message, ResultReceiver resultReceiver) {

        if (resultReceiver != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("extraParamMessage", message);
            resultReceiver.send(5, bundle);
        }
    }

    public void uploadMedia(MessageHistory message, ResultReceiver resultReceiver) {
        // When offline, no request is made: the attachment is marked failed with zero progress and
        // an error goes back at once.
        if (AppUtils.isNetworkAvailable(this)) {

            // subscribeOn puts this whole block on an io thread, and MediaUploadObserver sees its
            // outcome on the main thread.
            io.reactivex.Completable.fromAction(() -> {
                // upload chat file
                List<MultipartBody.Part> body = new ArrayList<>();
                // The video check comes before the type checks, so a video sends two parts, "file"
                // and "thumbnail", each with its own progress body.
                if (message.getAttachment().isVideo()) {
                    File file = new File(message.getAttachment().getUrl());
                    MessageUploadBody fileMessageUploadBody = new MessageUploadBody(
                            message, resultReceiver, file, this);
                    // File names are URL-encoded as UTF-8 before becoming the multipart filename,
                    // so "my clip.mp4" is sent as "my+clip.mp4".
                    body.add(MultipartBody.Part.createFormData("file",
                            URLEncoder.encode(file.getName(), "utf-8"), fileMessageUploadBody));
                    // add thumbnail
                    File thumbFile = new File(message.getAttachment().getThumbnail());
                    MessageUploadBody thumbMessageUploadBody = new MessageUploadBody(
                            message, resultReceiver, thumbFile, this);
                    body.add(MultipartBody.Part.createFormData("thumbnail",
                            URLEncoder.encode(thumbFile.getName(), "utf-8"), thumbMessageUploadBody));

                    Utilities.e("file", message.getAttachment().getUrl());
                    Utilities.e("thumbnail", message.getAttachment().getThumbnail());

                } else if (message.getType().equalsIgnoreCase("image")) {
                    // Image, audio and document each send one "file" part; a type matching none
                    // leaves the body empty, and the upload call still runs.
                    File file = new File(message.getAttachment().getUrl());
                    MessageUploadBody fileMessageUploadBody = new MessageUploadBody(message, resultReceiver, file, this);
                    body.add(MultipartBody.Part.createFormData("file", URLEncoder.encode(file.getName(), "utf-8"), fileMessageUploadBody));

                } else if (message.getType().equalsIgnoreCase("audio")) {
                    File file = new File(message.getAttachment().getUrl());
                    MessageUploadBody fileMessageUploadBody = new MessageUploadBody(message, resultReceiver, file, this);
                    body.add(MultipartBody.Part.createFormData("file", URLEncoder.encode(file.getName(), "utf-8"), fileMessageUploadBody));

                } else if (message.getType().equalsIgnoreCase("document")) {
                    File file = new File(message.getAttachment().getUrl());
                    MessageUploadBody fileMessageUploadBody = new MessageUploadBody(message, resultReceiver, file, this);
                    body.add(MultipartBody.Part.createFormData("file", URLEncoder.encode(file.getName(), "utf-8"), fileMessageUploadBody));
                }
                // Sent to the chat attachment upload that FileUploader uses, whose path names the
                // kind; progress and completion come from the parts as they are written.
                ApiManager.getInstance().uploadFileWithName(body, message.getAttachment().isVideo() ? "video" : message.getType().toLowerCase(Locale.ROOT)).execute();
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new app.chat.upload.MediaUploadObserver(this));

        } else {
            // The offline error text comes from a string resource.
            AppException exception = new AppException(
                    getString(StringResources.connection_error_network));
            // Resets the attachment to failed, not uploading and not uploaded, so the message
            // returned with the error shows that state.
            message.getAttachment().setFailed(true);
            message.getAttachment().setUploading(false);
            message.getAttachment().setUploaded(false);
            message.getAttachment().setProgress(0);
            sendError("Error", new ErrorEvent(exception,
                    ErrorType.ERROR_NONE), message, resultReceiver);

        }

    }

    @Override
    public void onError() {
        // Only logs; this callback sends nothing to the receiver.
        Utilities.e("onError", "onError");
    }

    @Override
    public void onStart() {
        Utilities.e("uploadStart", "uploadStart");
    }

    @Override
    public void onComplete(MessageHistory message, ResultReceiver resultReceiver) {
        Utilities.e("onFinish", "onFinish");
        // Forces progress to 100 and sends it, even when the last onProgress value was lower.
        message.getAttachment().setProgress(100);
        this.sendProgress(message, resultReceiver);
    }

    @Override
    public void onProgress(MessageHistory message, ResultReceiver resultReceiver, int percent) {
        // Zero and any value not above the stored one are ignored. With percent at 40, a call with
        // 35 or 40 sends nothing and 41 sends 41; both parts of a video share this one counter.
        if (percent != 0 && percent > this.percent) {
            this.percent = percent;
            message.getAttachment().setProgress(percent);
            message.setProgress(percent);
            this.sendProgress(message, resultReceiver);
        }
    }

}
