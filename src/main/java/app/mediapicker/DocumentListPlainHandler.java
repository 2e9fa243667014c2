/*
 * Passes a list of document files, delivered through the Action interface, to a PickerCallback
 * under the DOCUMENTS type.
 */
package app.mediapicker;

import com.cybenex.hemediapicker.album.DocFile;

import app.sdk.album.api.Action;
import app.mediapicker.MediaPickerLauncher.PickerCallback;

import java.util.ArrayList;

import static app.mediapicker.MediaPickerLauncher.MediaType.DOCUMENTS;

public final class DocumentListPlainHandler implements Action<ArrayList<DocFile>> {

    /**
     * Null is accepted; a null callback makes onSuccess a no-op.
     */
    private final PickerCallback callback;

    public DocumentListPlainHandler(PickerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(ArrayList<DocFile> result) {
        if (callback != null) {
            callback.onPicked(DOCUMENTS, result);
        }
    }
}
