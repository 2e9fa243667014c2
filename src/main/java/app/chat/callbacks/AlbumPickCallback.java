package app.chat.callbacks;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import app.imageloader.ImageUtils;
import app.mediapicker.MediaPickerLauncher;

import com.cybenex.chat.activities.CreateGroupActivity;
import com.cybenex.hemediapicker.album.AlbumFile;

import java.util.ArrayList;

/**
 * Uses only the first picked file and shows a 75x75 sampled preview. Picker errors are ignored.
 */
public class AlbumPickCallback implements MediaPickerLauncher.PickerCallback {

    public final CreateGroupActivity activity;

    public AlbumPickCallback(final CreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(final String message) {

    }

    @Override
    public void onPicked(final MediaPickerLauncher.MediaType type, final ArrayList imagePath) {
        final ArrayList<String> photoList = new ArrayList<>();
        // Picking nothing leaves the current image and stored path as they are.
        if (imagePath != null && imagePath.size() > 0) {
            final String filePath = ((AlbumFile) imagePath.get(0)).getPath();
            if (!TextUtils.isEmpty(filePath)) {
                CreateGroupActivity.getGroupImage(activity).setVisibility(View.VISIBLE);
                // If decoding fails the view is still visible and the path is still stored, but
                // the image is not updated.
                final Bitmap bitmap = ImageUtils.decodeSampledFile(Uri.parse(filePath).getPath(), 75, 75);
                if (bitmap != null) {
                    CreateGroupActivity.getGroupImage(activity).setImageBitmap(bitmap);
                }
                CreateGroupActivity.setImagePath(activity, filePath);
            } else {
                // An empty path hides the image without clearing the stored path.
                CreateGroupActivity.getGroupImage(activity).setVisibility(View.GONE);
            }
        }
    }
}
