package app.album;

import com.cybenex.hemediapicker.album.AudioFile;

/**
 * The record screen, as its presenter reports to it.
 */
public interface RecordConfig {

    /** Done was tapped with a saved take. */
    void onRecordFinished(AudioFile audioFile);
}
