/*
 * An AsyncTask that runs one MediaLoadCallback read on a background thread and reports the result
 * on the main thread. The constructor used decides which kind of file is read: one sets
 * audioListener, the other docListener, and both doInBackground and onPostExecute branch on
 * whether audioListener is null. Files found in the preselected list are flagged checked and
 * collected, so the screen can start with earlier picks restored.
 */
package sdk.core.media.album.app.album.task;

import android.os.AsyncTask;

import com.cybenex.hemediapicker.album.AlbumFolder;
import com.cybenex.hemediapicker.album.AudioFile;
import com.cybenex.hemediapicker.album.DocFile;

import java.util.ArrayList;

/**
 * Loads the audio files or documents off the main thread and marks the ones picked before; the
 * listener gets the one folder and the checked list.
 */
public class MediaLoadTask extends AsyncTask<Void, Void, ArrayList<AlbumFolder>> {

    public interface AudioListener {
        void onLoadFinished(ArrayList<AlbumFolder> albumFolders, ArrayList<AudioFile> checkedList);
    }

    public interface DocListener {
        void onLoadFinished(ArrayList<AlbumFolder> albumFolders, ArrayList<DocFile> checkedList);
    }

    public final int function;
    public final MediaLoadCallback loader;
    /**
     * Filled during doInBackground and handed over in onPostExecute; only the list matching the
     * listener ever gets entries.
     */
    public final ArrayList<AudioFile> checkedAudio = new ArrayList<>();
    public final ArrayList<DocFile> checkedDocs = new ArrayList<>();
    public final ArrayList<AudioFile> preselectedAudio;
    public final ArrayList<DocFile> preselectedDocs;
    public final AudioListener audioListener;
    public final DocListener docListener;

    public MediaLoadTask(int function, ArrayList<AudioFile> preselected, MediaLoadCallback loader, AudioListener listener) {
        this.function = function;
        this.loader = loader;
        this.preselectedAudio = preselected;
        this.preselectedDocs = null;
        this.audioListener = listener;
        this.docListener = null;
    }

    public MediaLoadTask(int function, ArrayList<DocFile> preselected, MediaLoadCallback loader, DocListener listener) {
        this.function = function;
        this.loader = loader;
        this.preselectedAudio = null;
        this.preselectedDocs = preselected;
        this.audioListener = null;
        this.docListener = listener;
    }

    @Override
    protected ArrayList<AlbumFolder> doInBackground(Void... params) {
        ArrayList<AlbumFolder> folders = new ArrayList<>();
        if (audioListener != null) {
            AlbumFolder folder = loader.readAudioFiles();
            if (preselectedAudio != null) {
                for (AudioFile file : folder.getAudioFiles()) {
                    // Matching uses contains, so it depends on how AudioFile defines equals. The
                    // new object from the read, not the preselected one, is the one flagged and
                    // returned.
                    if (preselectedAudio.contains(file)) {
                        file.setChecked(true);
                        checkedAudio.add(file);
                    }
                }
            }
            // The returned list always holds exactly one folder.
            folders.add(folder);
        } else {
            AlbumFolder folder = loader.readDocFiles();
            if (preselectedDocs != null) {
                for (DocFile file : folder.getDocFiles()) {
                    if (preselectedDocs.contains(file)) {
                        file.setChecked(true);
                        checkedDocs.add(file);
                    }
                }
            }
            folders.add(folder);
        }
        return folders;
    }

    @Override
    protected void onPostExecute(ArrayList<AlbumFolder> folders) {
        // Runs on the main thread, so listeners may touch views. A null preselected list gives an
        // empty checked list.
        if (audioListener != null) audioListener.onLoadFinished(folders, checkedAudio);
        else docListener.onLoadFinished(folders, checkedDocs);
    }
}
