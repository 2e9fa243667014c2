package sdk.core.media.album.app;

import com.cybenex.hemediapicker.album.DocFile;

/**
 * The document list screen.
 */
public interface DocView extends FileListView<DocFile> {
}
