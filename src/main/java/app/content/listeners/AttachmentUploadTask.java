/*
 * Runs on the IO scheduler for AttachmentPickCallback. It marks the pending upload as a content
 * attachment, adds each selected file's path to the screen's upload-path list and hands that list
 * to the attachment uploader. An exception thrown here ends the Completable with an error, which
 * PostRecognitionSubscriber passes to the screen.
 */
package app.content.listeners;

import app.resources2.StringResources;
import app.model3.UploadType;

import com.cybenex.content.activities.HEPostRecognition;
import com.cybenex.content.new_models.UploadMediaType;
import com.cybenex.hemediapicker.album.DocFile;

import io.reactivex.functions.Action;

import java.util.ArrayList;

/**
 * Action task to upload post attachments.
 */
public class AttachmentUploadTask implements Action {
    public final AttachmentPickCallback callback;

    public AttachmentUploadTask(AttachmentPickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() throws Exception {
        // Set upload media type for attachment
        HEPostRecognition.setUploadMediaType(
            callback.recognition,
            new UploadMediaType(
                UploadType.CONTENT,
                UploadType.ATTACHMENT,
                callback.recognition.getString(StringResources.attachment)
            )
        );

        // Build list of file paths to upload
        for (DocFile file : (ArrayList<DocFile>) HEPostRecognition.getSelectedFiles(callback.recognition)) {
            // Paths are added in selection order. The callback emptied this list just before
            // scheduling the task, so it ends up holding only the current pick.
            HEPostRecognition.getUploadPaths(callback.recognition).add(file.getPath());
        }

        // Start upload
        HEPostRecognition.getAttachmentUploader(callback.recognition).uploadFiles(
            HEPostRecognition.getUploadPaths(callback.recognition)
        );
    }
}
