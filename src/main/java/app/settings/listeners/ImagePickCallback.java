/*
 * Handles the media picker's result for the profile photo. The first picked file becomes the
 * pending image path, is decoded with the screen width value and the image view's current height,
 * is shown in the profile image view, and is passed to setProfileImageUrl.
 */
package app.settings.listeners;

import android.graphics.Bitmap;

import app.imageloader.ImageUtils;
import app.mediapicker.MediaPickerLauncher;

import com.cybenex.hemediapicker.album.AlbumFile;
import com.cybenex.settings.activities.EditProfileInitialActivity;

import java.util.ArrayList;

public class ImagePickCallback implements MediaPickerLauncher.PickerCallback {
	private final EditProfileInitialActivity activity;
	
	public ImagePickCallback(EditProfileInitialActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPicked(MediaPickerLauncher.MediaType mediaType, ArrayList albumFiles) {
		this.activity.selectedAlbumFiles = new ArrayList<>();
		activity.selectedAlbumFiles = albumFiles;
		
		// A null or empty pick leaves the image and path unchanged; any files after the first are
		// ignored.
		if (activity.selectedAlbumFiles != null && activity.selectedAlbumFiles.size() > 0) {
			activity.setPendingImagePath(activity.selectedAlbumFiles.get(0).getPath());
			Bitmap resizedBitmap = ImageUtils.decodeSampledFile(activity.getPendingImagePath(), activity.screenWidthDp, activity.ivProfileImage.getHeight());
			activity.ivProfileImage.setImageBitmap(resizedBitmap);
			EditProfileInitialActivity.setProfileImageUrl(activity, activity.getPendingImagePath());
		}
	}
	
	@Override
	public void onError(String errorMessage) {
	
	}
}
