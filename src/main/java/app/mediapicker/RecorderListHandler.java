/*
 * Passes a list of audio files to a PickerCallback, tagged RECORDER rather than PICK_AUDIO, so the
 * receiver can tell recordings apart from picked audio files.
 */
package app.mediapicker;

import com.cybenex.hemediapicker.album.AudioFile;

import app.sdk.album.api.Action;
import app.mediapicker.MediaPickerLauncher.PickerCallback;

import java.util.ArrayList;

import static app.mediapicker.MediaPickerLauncher.MediaType.RECORDER;

public final class RecorderListHandler implements Action<ArrayList<AudioFile>> {

    /**
     * May be null, in which case the list is dropped and nothing else happens.
     */
    private final PickerCallback callback;

    public RecorderListHandler(PickerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(ArrayList<AudioFile> result) {
        if (callback != null) {
            callback.onPicked(RECORDER, result);
        }
    }
}
