/*
 * AudioAlbumView forwards its row clicks, long presses, record button and Done here, passing
 * adapter positions.
 */
package sdk.core.media.album.app;

/**
 * What the audio list screen tells its activity: item clicks, the recorder button and Done.
 */
public interface AlbumCallbacks {

    void onItemClick(int position);

    void onItemLongClick(int position);

    void onRecordClicked();

    void onComplete();
}
