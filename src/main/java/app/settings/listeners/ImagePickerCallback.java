/*
 * Receives the media picker's result for the profile editor and shows the first picked file as the
 * profile photo. That file's path becomes both the pending picture path and the profile image URL,
 * and a sampled bitmap of it is put in the image view.
 */
package app.settings.listeners;

import android.graphics.Bitmap;

import app.imageloader.ImageUtils;
import app.mediapicker.MediaPickerLauncher;

import com.cybenex.settings.activities.EditProfileActivity;

import java.util.ArrayList;

public class ImagePickerCallback implements MediaPickerLauncher.PickerCallback {

    public final EditProfileActivity activity;

    public ImagePickerCallback(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPicked(MediaPickerLauncher.MediaType mediaType, ArrayList mediaEntities) {
        activity.albumFiles = new ArrayList<>();
        activity.albumFiles = mediaEntities;
        // A null or empty pick leaves the image and paths unchanged. When several files are
        // picked, only the first is used.
        if (activity.albumFiles != null && activity.albumFiles.size()>0) {
            EditProfileActivity.setPendingPicPath(activity,activity.albumFiles.get(0).getPath());
            // Decodes the pending file using screenWidthDp and the image view's current height as
            // the size arguments.
            Bitmap bitmapThumb = ImageUtils.decodeSampledFile(EditProfileActivity.getPendingPicPath(activity),activity.screenWidthDp, activity.ivProfileImage.getHeight());
            activity.ivProfileImage.setImageBitmap(bitmapThumb);
            EditProfileActivity.setProfileImageUrl(activity,EditProfileActivity.getPendingPicPath(activity));
        }
    }

    @Override
    public void onError(String error) {

    }
}
