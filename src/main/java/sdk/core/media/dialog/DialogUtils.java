/*
 * Builds, without showing them, a file-details alert and an audio player dialog for a given path.
 */
package sdk.core.media.dialog;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import app.chat.audio.AudioPlayerDialog;
import app.utils.StoragePaths;

import java.io.File;

/**
 * Dialogs of the media picker: details of a file, and a player for a recorded take.
 */
public class DialogUtils {

    /**
     * Name, size, date and path of the file.
     */
    public static Dialog createFileInfoDialog(Activity activity, String path) {
        File file = new File(path);
        // File.length and lastModified return 0 for a missing file, so a bad path still builds a
        // dialog, showing zero size and date.
        String message = StoragePaths.formatFileSize(file.length()) + "\n"
                + StoragePaths.formatDate(file.lastModified()) + "\n" + path;
        return new AlertDialog.Builder(activity)
                .setTitle(file.getName())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    /**
     * Plays the file at path; a path the player cannot open gives an error.
     */
    public static Dialog createPlayDialog(Activity activity, String path) {
        try {
            return new AudioPlayerDialog(activity, path);
        } catch (Exception e) {
            // Any failure is rethrown unchecked with the path in the message, so callers need no
            // throws clause but must catch it to avoid a crash.
            throw new IllegalStateException("Cannot play " + path, e);
        }
    }
}
