/*
 * Takes the media picker's result for an audio pick, puts a copy of the first picked AudioFile
 * into a new audio list on the view, and has the view load it. The list is replaced before the
 * copy is made, so an empty result throws, is printed, and leaves the view with an empty audio
 * list.
 */
package app.ui.upload;

import app.mediapicker.MediaPickerLauncher;
import app.util.AppSettings;

import com.cybenex.hemediapicker.album.AudioFile;
import com.cybenex.interactions.NewInteraction.customview.InteractionUploadMediaView;

import java.util.ArrayList;

public class AudioSelectCallback implements MediaPickerLauncher.PickerCallback {

    public final InteractionUploadMediaView mediaView;

    public AudioSelectCallback(InteractionUploadMediaView interactionUploadMediaView) {
        mediaView = interactionUploadMediaView;
    }

    @Override
    public void onPicked(MediaPickerLauncher.MediaType mediaType, ArrayList list) {
        try {
            InteractionUploadMediaView.setAudioFilesOf(mediaView, new ArrayList());
            AudioFile audioFile = new AudioFile((AudioFile) list.get(0));
            InteractionUploadMediaView.audioFilesOf(mediaView).add(audioFile);
            InteractionUploadMediaView.runLoadAudio(mediaView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sits after the try, so the greeting flag is cleared even when the pick failed.
        AppSettings.isGreetingShown = false;
    }

    @Override
    public void onError(String s) {

    }
}
