/*
 * Handles an image pick by replacing the view's media list with a copy of the first picked
 * AlbumFile and asking the view to load it as an image. Only the first item is used. A null or
 * empty result throws into the catch, which prints and logs it, and the greeting flag is cleared
 * either way.
 */
package app.ui.upload;

import app.mediapicker.MediaPickerLauncher;
import app.util.AppSettings;

import com.cybenex.hemediapicker.album.AlbumFile;
import com.cybenex.interactions.NewInteraction.customview.InteractionUploadMediaView;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

public class ImageSelectCallback implements MediaPickerLauncher.PickerCallback {

    public final InteractionUploadMediaView mediaView;

    public ImageSelectCallback(InteractionUploadMediaView interactionUploadMediaView) {
        mediaView = interactionUploadMediaView;
    }

    @Override
    public void onPicked(MediaPickerLauncher.MediaType mediaType, ArrayList list) {
        try {
            InteractionUploadMediaView.setMediaFilesOf(mediaView, new ArrayList());
            AlbumFile albumFile = new AlbumFile((AlbumFile) list.get(0));
            InteractionUploadMediaView.mediaFilesOf(mediaView).add(albumFile);
            InteractionUploadMediaView.runLoadImage(mediaView);
        } catch (Exception e) {
            e.printStackTrace();
            Utilities.Log(e);
        }
        AppSettings.isGreetingShown = false;
    }

    @Override
    public void onError(String s) {

    }
}
