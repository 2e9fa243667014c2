/*
 * Run it with the paths as varargs. doInBackground converts them off the main thread, and
 * onPostExecute, which AsyncTask runs on the main thread, reports to the callback.
 */
package app.engage.album.api.task.share.convert;

import android.os.AsyncTask;

import app.album.task.MediaConverter;
import app.sdk.support.callback.picker.album.access.MediaAccess;

import com.cybenex.hemediapicker.album.AlbumFile;

import java.util.ArrayList;

/**
 * Turns shared file paths into album files off the main thread, then hands them all to the
 * callback (onCancel when none of the paths gave a file).
 */
public class MediaConverterTask extends AsyncTask<String, Void, ArrayList<AlbumFile>> {

    public final MediaConverter converter;
    public final MediaAccess.Callback callback;

    public MediaConverterTask(MediaConverter converter, MediaAccess.Callback callback) {
        this.converter = converter;
        this.callback = callback;
    }

    @Override
    protected ArrayList<AlbumFile> doInBackground(String... paths) {
        ArrayList<AlbumFile> files = new ArrayList<>();
        for (String path : paths) {
            // When the converter returns null for a path, that path is dropped silently. For
            // example, three paths with one null conversion give a two-file list.
            AlbumFile file = converter.convert(path);
            if (file != null) files.add(file);
        }
        return files;
    }

    @Override
    protected void onPostExecute(ArrayList<AlbumFile> files) {
        // The list is never null, because doInBackground always returns one. An empty list,
        // including the one from no paths at all, goes to onCancel.
        if (files.isEmpty()) callback.onCancel();
        else callback.onFilesSelected(files);
    }
}
