/*
 * Holds no state: it only nests Callback, whose two methods cover a finished selection, given as a
 * list of AlbumFile, and a cancelled one.
 */
package app.sdk.support.callback.picker.album.access;

import com.cybenex.hemediapicker.album.AlbumFile;

import java.util.ArrayList;

/**
 * Access to the device's media for the picker: the callback told which files were chosen, or that
 * the user gave up.
 */
public final class MediaAccess {

    public interface Callback {
        void onFilesSelected(ArrayList<AlbumFile> albumFiles);

        void onCancel();
    }
}
