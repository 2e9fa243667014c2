/*
 * The default document request. It gathers camera, group, preview, compression, preselection and
 * size options. On start it puts its listeners into DocActivity's static callbacks, builds the
 * intent in multiple choice with selectionLimit as the cap, and starts it. Every option goes out
 * as an extra whether set or not, so unset options arrive as false, 0 or null.
 */
package app.engage.album.api.request;

import android.content.Context;
import android.content.Intent;

import app.sdk.album.api.Action;

import com.cybenex.chat.new_models.GroupDetails;
import com.cybenex.hemediapicker.album.DocFile;
import com.cybenex.hemediapicker.album.app.album.DocActivity;

import java.util.ArrayList;

/**
 * Opens the document list for up to selectionLimit files of at most maxFileSizeMb each, the given
 * ones checked.
 */
public class DocumentRequest extends BasePickerRequest {

    public boolean showCamera;
    /**
     * Sent as the group extra, and null when not set.
     */
    public GroupDetails groupDetails;
    public int selectionLimit;
    public boolean showPreview;
    /**
     * Sent as the compression flag, which no other request here sends.
     */
    public boolean compressImages;
    public ArrayList<DocFile> selected;
    /**
     * Sent as a double extra, for example 10.0 for ten megabytes.
     */
    public double maxFileSizeMb;
    public Action<ArrayList<DocFile>> successListener;
    public Action<String> errorListener;

    public DocumentRequest(Context context) {
        super(context);
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setGroupDetails(GroupDetails groupDetails) {
        this.groupDetails = groupDetails;
    }

    public void setSelectionLimit(int selectionLimit) {
        this.selectionLimit = selectionLimit;
    }

    public void setShowPreview(boolean showPreview) {
        this.showPreview = showPreview;
    }

    public void setCompressImages(boolean compressImages) {
        this.compressImages = compressImages;
    }

    public void setSelected(ArrayList<DocFile> selected) {
        this.selected = selected;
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
        // Listeners are adapted only at start. A null listener clears any static callback left by
        // an earlier request.
        DocActivity.resultCallback = successListener == null ? null : successListener::onSuccess;
        DocActivity.cancelCallback = errorListener == null ? null : errorListener::onSuccess;
        // If selectionLimit was never set, the limit count sent is 0.
        Intent intent = screenIntent(DocActivity.class, FUNCTION_ALBUM, CHOICE_MULTIPLE, selectionLimit);
        intent.putExtra("KEY_INPUT_ALLOW_CAMERA", showCamera);
        intent.putExtra("extra_group_info", groupDetails);
        intent.putExtra("KEY_INPUT_ALLOW_PREVIEW", showPreview);
        intent.putExtra("KEY_INPUT_ALLOW_COMPRESSION", compressImages);
        intent.putParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST", selected);
        intent.putExtra("KEY_INPUT_FILE_SIZE", maxFileSizeMb);
        context.startActivity(intent);
    }
}
