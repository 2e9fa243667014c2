/*
 * Fills the shared list screen with documents: each row shows the file name over its formatted
 * size and modification date, and taps and Done go to DocCallbacks.
 */
package sdk.core.media.album.app.album;

import android.app.Activity;

import app.utils.StoragePaths;
import sdk.core.media.album.app.DocCallbacks;
import sdk.core.media.album.app.DocView;

import com.cybenex.hemediapicker.album.DocFile;
import com.cybenex.hemediapicker.album.api.widget.Widget;

/**
 * The document list screen: one row per document (name, size and date).
 */
public class DocAlbumView extends FileListScreen<DocFile> implements DocView {

    public final DocCallbacks callbacks;

    public DocAlbumView(Activity activity, Widget widget, DocCallbacks callbacks) {
        super(activity);
        this.callbacks = callbacks;
    }

    @Override
    public String titleOf(DocFile item) {
        return item.getTitle();
    }

    @Override
    public String detailOf(DocFile item) {
        // getDate is in milliseconds, because MediaLoadCallback scales the media store's seconds
        // before storing them.
        return StoragePaths.formatFileSize(item.getSize()) + "  " + StoragePaths.formatDate(item.getDate());
    }

    @Override
    public boolean isChecked(DocFile item) {
        return item.isChecked();
    }

    @Override
    public void onRowClicked(int position) {
        callbacks.onItemClick(position);
    }

    @Override
    public boolean onRowLongClicked(int position) {
        // Returning false leaves the long press unhandled, so lifting the finger still counts as a
        // click and reaches onItemClick.
        return false;
    }

    @Override
    public void onDoneClicked() {
        callbacks.onComplete();
    }
}
