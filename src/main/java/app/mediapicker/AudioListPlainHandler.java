/*
 * Takes a list of audio files delivered through the Action interface and hands it to a
 * PickerCallback under the PICK_AUDIO type.
 */
package app.mediapicker;

import com.cybenex.hemediapicker.album.AudioFile;

import app.sdk.album.api.Action;
import app.mediapicker.MediaPickerLauncher.PickerCallback;

import java.util.ArrayList;

import static app.mediapicker.MediaPickerLauncher.MediaType.PICK_AUDIO;

public final class AudioListPlainHandler implements Action<ArrayList<AudioFile>> {

    /**
     * Null is allowed here; the result is then discarded without any further action.
     */
    private final PickerCallback callback;

    public AudioListPlainHandler(PickerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(ArrayList<AudioFile> result) {
        if (callback != null) {
            callback.onPicked(PICK_AUDIO, result);
        }
    }
}
