/*
 * Receives a list of audio files through the Action interface and passes it to a PickerCallback,
 * tagged as PICK_AUDIO.
 */
package app.mediapicker;

import com.cybenex.hemediapicker.album.AudioFile;

import app.sdk.album.api.Action;
import app.mediapicker.MediaPickerLauncher.PickerCallback;

import java.util.ArrayList;

import static app.mediapicker.MediaPickerLauncher.MediaType.PICK_AUDIO;

public final class AudioListHandler implements Action<ArrayList<AudioFile>> {

    /**
     * May be null, in which case onSuccess drops the list and does nothing else.
     */
    private final PickerCallback callback;

    public AudioListHandler(PickerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(ArrayList<AudioFile> result) {
        if (callback != null) {
            callback.onPicked(PICK_AUDIO, result);
        }
    }
}
