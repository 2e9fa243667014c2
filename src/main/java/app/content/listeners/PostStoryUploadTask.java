/*
 * Runs on the IO scheduler for PostStoryAttachmentPickCallback. It marks the upload as a content
 * attachment, adds each picked file's path to the screen's path list and passes that list to the
 * attachment uploader. Thrown exceptions reach PostStoryErrorSubscriber.
 */
package app.content.listeners;

import app.resources2.StringResources;
import app.model3.UploadType;

import com.cybenex.content.activities.HEPostStory;
import com.cybenex.content.new_models.UploadMediaType;
import com.cybenex.hemediapicker.album.DocFile;

import io.reactivex.functions.Action;

import java.util.ArrayList;

/**
 * Action task to upload post story attachments.
 */
public class PostStoryUploadTask implements Action {
    public final PostStoryAttachmentPickCallback callback;

    public PostStoryUploadTask(PostStoryAttachmentPickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() throws Exception {
        // Set upload media type for attachment
        HEPostStory.setUploadMediaType(
            callback.story,
            new UploadMediaType(
                UploadType.CONTENT,
                UploadType.ATTACHMENT,
                callback.story.getString(StringResources.attachment)
            )
        );

        // Build list of file paths to upload
        for (DocFile file : (ArrayList<DocFile>) HEPostStory.getAttachments(callback.story)) {
            // Paths are added in pick order; the callback cleared this list just before scheduling
            // the task.
            HEPostStory.getAttachmentPaths(callback.story).add(file.getPath());
        }

        // Start upload
        HEPostStory.getAttachmentUploader(callback.story).uploadFiles(
            HEPostStory.getAttachmentPaths(callback.story)
        );
    }
}
