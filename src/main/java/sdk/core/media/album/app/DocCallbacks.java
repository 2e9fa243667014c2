/*
 * DocAlbumView forwards row taps, by adapter position, and Done here.
 */
package sdk.core.media.album.app;

/**
 * What the document list screen tells its activity: item clicks and Done.
 */
public interface DocCallbacks {

    void onItemClick(int position);

    void onComplete();
}
