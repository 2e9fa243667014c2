/*
 * Receives a list of document files through the Action interface and forwards it to a
 * PickerCallback, tagged as DOCUMENTS.
 */
package app.mediapicker;

import com.cybenex.hemediapicker.album.DocFile;

import app.sdk.album.api.Action;
import app.mediapicker.MediaPickerLauncher.PickerCallback;

import java.util.ArrayList;

import static app.mediapicker.MediaPickerLauncher.MediaType.DOCUMENTS;

public final class DocumentListHandler implements Action<ArrayList<DocFile>> {

    /**
     * May be null, in which case onSuccess ignores the list and returns.
     */
    private final PickerCallback callback;

    public DocumentListHandler(PickerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(ArrayList<DocFile> result) {
        if (callback != null) {
            callback.onPicked(DOCUMENTS, result);
        }
    }
}
