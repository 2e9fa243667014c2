/*
 * Handles files chosen once media access is granted: each file is marked trimmed, the list becomes
 * AlbumActivity's static selection, and the album picker is launched again with it, its result
 * coming back through an ImageListener that reads this object's callback.
 */
package app.mediapicker;

import android.content.Context;

import com.cybenex.chat.new_models.GroupDetails;
import com.cybenex.hemediapicker.album.AlbumFile;
import com.cybenex.hemediapicker.album.app.album.AlbumActivity;

import app.sdk.support.callback.picker.album.access.MediaAccess;

import java.util.ArrayList;

public final class ImageGroupPermissionCallback implements MediaAccess.Callback {

    public final Context context;
    public final boolean send_to_group;
    public final GroupDetails groupDetails;
    public final MediaPickerLauncher.PickerCallback callback;

    public ImageGroupPermissionCallback(Context context, boolean send_to_group, GroupDetails groupDetails, MediaPickerLauncher.PickerCallback callback) {
        this.context = context;
        this.send_to_group = send_to_group;
        this.groupDetails = groupDetails;
        this.callback = callback;
    }

    @Override
    public void onFilesSelected(ArrayList<AlbumFile> albumFiles) {
        AlbumActivity.selectedAlbumFiles = new ArrayList<>();
        // The new list above is replaced at once, so the static field refers to albumFiles itself
        // and sees the trimmed flags set below.
        AlbumActivity.selectedAlbumFiles = albumFiles;
        for (int j=0;j<albumFiles.size();j++){
            albumFiles.get(j).setTrimmed(true);
        }
        // Index 0, the group flag and group details pass straight through.
        MediaPickerLauncher.launchAlbumPicker(context, 0, send_to_group, groupDetails, albumFiles, new ImageListener(this));
    }

    /**
     * Cancelling does nothing: no callback is told and nothing is cleared.
     */
    @Override
    public void onCancel() {

    }
}
