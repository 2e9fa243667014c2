/*
 * A single shared INSTANCE holds the storage flag, so callers need to run refresh before
 * isStorageReady means anything; until then the flag keeps Java's default of false. formatDuration
 * is a standalone static helper that the flag does not affect.
 */
package app.record;

import android.content.Context;
import android.os.Environment;

import app.utils.StoragePaths;

import java.io.File;
import java.util.Locale;

/**
 * State of the recordings storage for the audio recorder: refresh reads whether external storage
 * is mounted and the recordings folder can be made; isStorageReady reports the last reading.
 */
public class RecordManager {

    public static final RecordManager INSTANCE = new RecordManager();

    public boolean storageReady;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void refresh(Context context) {
        boolean mounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        File dir = StoragePaths.getRecordingsDir(context);
        // The && chain short-circuits, so mkdirs runs only when storage is mounted, dir is
        // non-null and dir is not already a directory.
        storageReady = mounted && dir != null && (dir.isDirectory() || dir.mkdirs());
    }

    public boolean isStorageReady() {
        return storageReady;
    }

    /**
     * Elapsed seconds as minutes and seconds, for example 75 gives "01:15".
     */
    public static String formatDuration(int seconds) {
        // Minutes are not wrapped into hours: 3600 gives "60:00", because %02d only pads to two
        // digits.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
