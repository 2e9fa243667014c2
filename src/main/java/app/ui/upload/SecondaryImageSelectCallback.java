/*
 * Handles a pick the same way as the image callback, but asks the view to load the copied first
 * AlbumFile as a video. The media list is replaced with a new list that holds only that copy. An
 * empty result throws, is printed, and leaves the list empty, and the greeting flag is cleared
 * afterwards in every case.
 */
package app.ui.upload;

import app.mediapicker.MediaPickerLauncher;
import app.util.AppSettings;

import com.cybenex.hemediapicker.album.AlbumFile;
import com.cybenex.interactions.NewInteraction.customview.InteractionUploadMediaView;

import java.util.ArrayList;

public class SecondaryImageSelectCallback implements MediaPickerLauncher.PickerCallback {

    public final InteractionUploadMediaView mediaView;

    public SecondaryImageSelectCallback(InteractionUploadMediaView interactionUploadMediaView) {
        mediaView = interactionUploadMediaView;
    }

    @Override
    public void onPicked(MediaPickerLauncher.MediaType mediaType, ArrayList list) {
        try {
            InteractionUploadMediaView.setMediaFilesOf(mediaView, new ArrayList());
            AlbumFile albumFile = new AlbumFile((AlbumFile) list.get(0));
            InteractionUploadMediaView.mediaFilesOf(mediaView).add(albumFile);
            InteractionUploadMediaView.runLoadVideo(mediaView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppSettings.isGreetingShown = false;
    }

    @Override
    public void onError(String s) {

    }
}
