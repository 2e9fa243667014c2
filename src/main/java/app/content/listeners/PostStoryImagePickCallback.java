/*
 * Handles an image picked for the story. Only the first picked file is used. It stores the file
 * and its path, decodes a scaled bitmap into the preview, swaps the placeholder for the image
 * views, logs the file size and marks the upload as a content image. It then passes a one-path
 * list to the image uploader on the callback's own thread, with no Completable around it. Any
 * exception goes to the screen's image-pick error handler. A null or empty pick, and picker
 * errors, do nothing.
 */
package app.content.listeners;

import android.graphics.Bitmap;
import android.view.View;

import app.resources2.StringResources;
import app.helpers.AppFiles;
import app.imageloader.ImageUtils;
import app.mediapicker.MediaPickerLauncher;
import app.model3.UploadType;

import com.cybenex.content.activities.HEPostStory;
import com.cybenex.content.new_models.UploadMediaType;
import com.cybenex.hemediapicker.album.AlbumFile;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

/**
 * Picker callback for image selection in post story.
 * Handles image selection, decoding, and upload.
 */
public class PostStoryImagePickCallback implements MediaPickerLauncher.PickerCallback {
    public final HEPostStory story;

    public PostStoryImagePickCallback(HEPostStory story) {
        this.story = story;
    }

    @Override
    public void onPicked(MediaPickerLauncher.MediaType mediaType, ArrayList albumFiles) {
        try {
            if (albumFiles != null && albumFiles.size() > 0) {
                // Store selected image file
                HEPostStory.setImageFile(story, (AlbumFile) albumFiles.get(0));
                // The path is read back from the stored file, so the later decode, size log and
                // upload all use the same path.
                HEPostStory.setImagePath(story, HEPostStory.getImageFile(story).getPath());
                
                // Decode and display image
                Bitmap bitmap = ImageUtils.decodeSampledFile(
                    HEPostStory.getImagePath(story),
                    HEPostStory.getImageView(story).getMaxWidth(),
                    HEPostStory.getImageView(story).getHeight()
                );
                
                // Show image in preview
                HEPostStory.getImageView(story).setVisibility(View.VISIBLE);
                // The bitmap was sampled to fit the image view's maximum width and current height,
                // which keeps memory use below that of a full-size decode.
                HEPostStory.getImageView(story).setImageBitmap(bitmap);
                HEPostStory.getImagePlaceholder(story).setVisibility(View.GONE);
                HEPostStory.getImageOverlay(story).setVisibility(View.VISIBLE);
                // The overlay and label are shown together with the image, while the empty-state
                // placeholder is hidden.
                HEPostStory.getImageLabel(story).setVisibility(View.VISIBLE);
                
                // Log file size
                Utilities.logError(
                    "FileSize",
                    String.valueOf(AppFiles.getFileSizeMb(HEPostStory.getImagePath(story)))
                );
                
                // Set upload media type
                HEPostStory.setImageUploadType(
                    story,
                    new UploadMediaType(
                        UploadType.CONTENT,
                        UploadType.IMAGE,
                        story.getString(StringResources.images_title)
                    )
                );
                
                // Build list of file paths to upload
                ArrayList<String> uploadPaths = new ArrayList<>();
                // The upload list is built fresh on each pick and holds exactly one path.
                uploadPaths.add(HEPostStory.getImagePath(story));
                
                // Start upload
                HEPostStory.getImageUploader(story).uploadFiles(uploadPaths);
            }
        } catch (Exception e) {
            // A failure at any step above, such as a decode or upload error, skips the remaining
            // steps.
            HEPostStory.handleImagePickError(story, e);
        }
    }

    @Override
    public void onError(String s) {
    }
}
