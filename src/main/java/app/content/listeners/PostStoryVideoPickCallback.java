/*
 * Handles a video picked for the story. Only the first file is used. It stores its path and file,
 * marks the upload as a content video and passes a one-path list to the video uploader. It makes
 * no view changes, and an empty pick or a picker error does nothing.
 */
package app.content.listeners;

import app.resources2.StringResources;

import com.cybenex.content.activities.HEPostStory;
import com.cybenex.content.new_models.UploadMediaType;
import com.cybenex.hemediapicker.album.AlbumFile;

import app.model3.UploadType;
import app.mediapicker.MediaPickerLauncher;

import java.util.ArrayList;

/**
 * Picker callback for video selection in post story.
 * Handles video selection and initiates upload.
 */
public class PostStoryVideoPickCallback implements MediaPickerLauncher.PickerCallback {
    public final HEPostStory story;

    public PostStoryVideoPickCallback(HEPostStory story) {
        this.story = story;
    }

    @Override
    public void onPicked(MediaPickerLauncher.MediaType mediaType, ArrayList albumFiles) {
        // A new list is made on every call, so earlier picks never carry over into the upload.
        ArrayList<String> uploadPaths = new ArrayList<>();
        
        if (albumFiles != null && albumFiles.size() > 0) {
            try {
                // Store selected video file
                HEPostStory.setVideoPath(story, ((AlbumFile) albumFiles.get(0)).getPath());
                // The path was set from the same first element just above, so the path and file
                // agree.
                HEPostStory.setVideoFile(story, (AlbumFile) albumFiles.get(0));
                
                // Set upload media type
                HEPostStory.setVideoUploadType(
                    story,
                    new UploadMediaType(
                        UploadType.CONTENT,
                        UploadType.VIDEO,
                        story.getString(StringResources.video_title)
                    )
                );
                
                // Build list of file paths to upload
                uploadPaths.add(HEPostStory.getVideoPath(story));
                
                // Start upload
                HEPostStory.getVideoUploader(story).uploadFiles(uploadPaths);
            } catch (Exception e) {
                // Failures are only printed, so the screen receives no error callback for a failed
                // video pick.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(String s) {
    }
}
