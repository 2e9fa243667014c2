/*
 * Handles the media picker's result on the recognition post screen. A non-empty pick replaces the
 * screen's selected files, refreshes the attachment list, shows the count label and queues
 * PostRecognitionScrollRunnable. It then runs AttachmentUploadTask on an IO thread, and
 * PostRecognitionSubscriber receives any failure on the main thread. An empty or null pick hides
 * the attachment views and clears the upload media type instead. The upload task reads the
 * selected-file list filled here, so that list must be complete before the Completable is
 * subscribed.
 */
package app.content.listeners;

import android.os.Handler;
import android.view.View;

import app.resources2.StringResources;
import app.mediapicker.MediaPickerLauncher;
import app.util.AppSettings;

import com.cybenex.content.activities.HEPostRecognition;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Picker callback for attachment selection.
 * Handles file selection and initiates upload.
 */
public class AttachmentPickCallback implements MediaPickerLauncher.PickerCallback {
    public final HEPostRecognition recognition;

    public AttachmentPickCallback(HEPostRecognition recognition) {
        this.recognition = recognition;
    }

    @Override
    public void onPicked(MediaPickerLauncher.MediaType mediaType, ArrayList albumFiles) {
        if (albumFiles != null && !albumFiles.isEmpty()) {
            // Clear previous selections
            HEPostRecognition.getSelectedFiles(recognition).clear();
            // Both lists are emptied first because AttachmentUploadTask appends one path per
            // selected file; without this, a second pick would upload the earlier pick's paths
            // again.
            HEPostRecognition.getUploadPaths(recognition).clear();
            
            // Add new selections
            HEPostRecognition.getSelectedFiles(recognition).addAll(albumFiles);
            HEPostRecognition.getAttachmentAdapter(recognition).notifyDataSetChanged();
            
            // Show attachment views
            HEPostRecognition.getAttachmentContainer(recognition).setVisibility(View.VISIBLE);
            HEPostRecognition.getAttachmentCountView(recognition).setVisibility(View.VISIBLE);
            // The label shows the new total; for example, picking three files formats
            // selected_attachments with 3.
            HEPostRecognition.getAttachmentCountView(recognition).setText(
                recognition.getString(
                    StringResources.selected_attachments,
                    HEPostRecognition.getSelectedFiles(recognition).size()
                )
            );
            
            // Scroll to show attachment views
            new Handler().post(new PostRecognitionScrollRunnable(this));
            
            // Start upload in background
            Completable.fromAction(new AttachmentUploadTask(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PostRecognitionSubscriber(this));
        } else {
            // Hide attachment views if no files selected
            HEPostRecognition.getAttachmentContainer(recognition).setVisibility(View.GONE);
            HEPostRecognition.getAttachmentCountView(recognition).setVisibility(View.GONE);
            // Clearing the media type means an empty pick leaves no attachment upload type set on
            // the screen.
            HEPostRecognition.setUploadMediaType(recognition, null);
        }
        
        // The flag is reset after every pick, empty or not, and in onError too, so every picker
        // outcome leaves it false.
        AppSettings.isGreetingShown = false;
    }

    @Override
    public void onError(String s) {
        AppSettings.isGreetingShown = false;
    }
}
