/*
 * A legacy document request. On start it wires its listeners into DocActivity's static callbacks
 * and opens the list in single choice, limit one, with a file-size cap.
 */
package app.engage.album.api.request;

import android.content.Context;
import android.content.Intent;

import app.sdk.album.api.Action;

import com.cybenex.hemediapicker.album.DocFile;
import com.cybenex.hemediapicker.album.app.album.DocActivity;

import java.util.ArrayList;

/**
 * Opens the document list for a single file of at most maxFileSizeMb.
 */
public class DocumentLegacyRequest extends BasePickerRequest {

    /**
     * Sent as a double, and 0 when never set.
     */
    public double maxFileSizeMb;
    public Action<ArrayList<DocFile>> successListener;
    public Action<String> errorListener;

    public DocumentLegacyRequest(Context context) {
        super(context);
    }

    public void setMaxFileSizeMb(double maxFileSizeMb) {
        this.maxFileSizeMb = maxFileSizeMb;
    }

    public void setSuccessListener(Action<ArrayList<DocFile>> successListener) {
        this.successListener = successListener;
    }

    public void setErrorListener(Action<String> errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void start() {
        // DocActivity's callbacks are also used by DocumentRequest, so starting one request
        // replaces the other's callbacks.
        DocActivity.resultCallback = successListener == null ? null : successListener::onSuccess;
        DocActivity.cancelCallback = errorListener == null ? null : errorListener::onSuccess;
        Intent intent = screenIntent(DocActivity.class, FUNCTION_ALBUM, CHOICE_SINGLE, 1);
        // Only the size cap is added. The camera, preview and checked-list extras are not sent.
        intent.putExtra("KEY_INPUT_FILE_SIZE", maxFileSizeMb);
        context.startActivity(intent);
    }
}
