/*
 * Adds only the recorder button's show or hide to the shared list-screen contract.
 */
package sdk.core.media.album.app;

import com.cybenex.hemediapicker.album.AudioFile;

/**
 * The audio list screen, with its recorder button.
 */
public interface AlbumView extends FileListView<AudioFile> {

    void setRecorderVisible(boolean visible);
}
