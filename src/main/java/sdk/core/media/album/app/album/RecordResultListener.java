/*
 * Receives the finished recording and hands it, together with the held AudioActivity, to the
 * static AudioActivity.addAudioFileTo. The class keeps no state besides that activity.
 */
package sdk.core.media.album.app.album;

import sdk.core.media.album.ResultCallback;

import com.cybenex.hemediapicker.album.AudioFile;
import com.cybenex.hemediapicker.album.app.album.AudioActivity;

/**
 * Puts a new recording at the top of the audio list, checked.
 */
public class RecordResultListener implements ResultCallback<AudioFile> {

    public final AudioActivity activity;

    public RecordResultListener(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AudioFile result) {
        AudioActivity.addAudioFileTo(activity, result);
    }
}
