/*
 * Handles an image picked for a recognition post. The first file becomes the activity's image, and
 * a sampled preview replaces the picker with its remove button shown. Files under 20 MB are queued
 * on the image uploader, while larger ones keep the preview, show a toast and are not queued. Any
 * exception goes to the image pick error handler, and picker errors are ignored.
 */
package app.content.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import app.resources2.StringResources;
import app.helpers.AppFiles;
import app.imageloader.ImageUtils;
import app.mediapicker.MediaPickerLauncher;
import app.model3.UploadType;

import com.cybenex.content.activities.HEPostRecognition;
import com.cybenex.content.new_models.UploadMediaType;
import com.cybenex.hemediapicker.album.AlbumFile;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

public class RecognitionImagePickCallback implements MediaPickerLauncher.PickerCallback {
    public final HEPostRecognition recognition;

    public RecognitionImagePickCallback(HEPostRecognition recognition) {
        this.recognition = recognition;
    }

    @Override
    public void onPicked(MediaPickerLauncher.MediaType mediaType, ArrayList mAlbumFiles) {
        try {
            // Only the first picked file is used; a null or empty pick changes nothing.
            if (mAlbumFiles != null && mAlbumFiles.size() > 0) {
                // Update UI
                HEPostRecognition.setImageFile(recognition, (AlbumFile) mAlbumFiles.get(0));
                HEPostRecognition.setImagePath(recognition, HEPostRecognition.getImageFile(recognition).getPath());
                // The preview's maximum width and current height are passed as the decoding target
                // size.
                Bitmap bitmap = ImageUtils.decodeSampledFile(HEPostRecognition.getImagePath(recognition), HEPostRecognition.getImagePreview(recognition).getMaxWidth(), HEPostRecognition.getImagePreview(recognition).getHeight());
                HEPostRecognition.getImagePreview(recognition).setVisibility(View.VISIBLE);
                HEPostRecognition.getImagePreview(recognition).setImageBitmap(bitmap);
                HEPostRecognition.getImagePickerView(recognition).setVisibility(View.GONE);
                HEPostRecognition.getImagePreviewContainer(recognition).setVisibility(View.VISIBLE);
                HEPostRecognition.getRemoveImageButton(recognition).setVisibility(View.VISIBLE);

                Utilities.e("FileSize", String.valueOf(AppFiles.getFileSizeMb(HEPostRecognition.getImagePath(recognition))));
                // Check for image size
                if (AppFiles.getFileSizeMb(HEPostRecognition.getImagePath(recognition)) < 20) {
                    // The upload type is set before the uploader gets the path, marking this as a
                    // content image upload titled from the images string.
                    HEPostRecognition.setImageUploadType(recognition, new UploadMediaType(UploadType.CONTENT, UploadType.IMAGE, recognition.getString(StringResources.images_title)));
                    // Populate attached image
                    ArrayList<String> images = new ArrayList<>();

                    images.add(HEPostRecognition.getImagePath(recognition));

                    HEPostRecognition.getImageUploader(recognition).setValues(images);
                } else {
                    // The 20 MB limit is formatted into the error message the toast shows.
                    Toast.makeText(HEPostRecognition.getActivityContext(recognition), recognition.getString(StringResources.error_image_length, 20), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception ex) {
            HEPostRecognition.handleImagePickError(recognition, ex);
        }
    }

    @Override
    public void onError(String message) {}
}
