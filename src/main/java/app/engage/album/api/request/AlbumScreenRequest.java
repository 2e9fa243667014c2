/*
 * Shared options for every request that opens AlbumActivity. Subclasses store their listeners in
 * resultCallback and cancelCallback, then call startAlbum with their function, choice mode and
 * limit. startAlbum first puts both callbacks into AlbumActivity's static fields, then builds the
 * intent from screenIntent plus the album extras and starts it from the stored context. Because
 * the callbacks live in static fields, starting another album request replaces them.
 */
package app.engage.album.api.request;

import android.content.Context;
import android.content.Intent;

import sdk.core.media.album.ResultCallback;

import com.cybenex.chat.new_models.GroupDetails;
import com.cybenex.hemediapicker.album.AlbumFile;
import com.cybenex.hemediapicker.album.app.album.AlbumActivity;

import java.util.ArrayList;

/**
 * The part of the image, video, GIF and album requests that opens the album screen: what it shows,
 * how many files may be chosen (more are refused there), the files already chosen, and where the
 * result and the cancel message go.
 */
public abstract class AlbumScreenRequest extends BasePickerRequest {

    /**
     * Always sent as the image limit extra. The legacy image, image-list and video requests also
     * pass it as the selection cap.
     */
    public int imageLimit;
    /**
     * startAlbum does not send this itself. It becomes the cap only in subclasses that pass it as
     * limitCount.
     */
    public int selectionLimit;
    public boolean showCamera;
    public GroupDetails groupDetails;
    public boolean editable;
    public boolean showPreview;
    public boolean showGallery;
    /**
     * Null unless set, in which case the checked-list extra is null.
     */
    public ArrayList<AlbumFile> selected;
    public ResultCallback<ArrayList<AlbumFile>> resultCallback;
    public ResultCallback<String> cancelCallback;

    public AlbumScreenRequest(Context context) {
        super(context);
    }

    public void setImageLimit(int imageLimit) {
        this.imageLimit = imageLimit;
    }

    public void setSelectionLimit(int selectionLimit) {
        this.selectionLimit = selectionLimit;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setGroupDetails(GroupDetails groupDetails) {
        this.groupDetails = groupDetails;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setShowPreview(boolean showPreview) {
        this.showPreview = showPreview;
    }

    public void setShowGallery(boolean showGallery) {
        this.showGallery = showGallery;
    }

    public void setSelected(ArrayList<AlbumFile> selected) {
        this.selected = selected;
    }

    /** Opens the album screen for the function, choosing up to limitCount files. */
    public void startAlbum(int function, int choiceMode, int limitCount) {
        // The callbacks are stored before the activity starts so the screen can find them when it
        // delivers a result. A null is stored as well, which clears the previous request's
        // callback.
        AlbumActivity.albumCallback = resultCallback;
        AlbumActivity.cancelCallback = cancelCallback;
        // screenIntent adds the widget, function, choice mode and limit. The lines below add the
        // album-only options, each sent whether set or not.
        Intent intent = screenIntent(AlbumActivity.class, function, choiceMode, limitCount);
        intent.putExtra("KEY_INPUT_IMAGE_LIMIT", imageLimit);
        intent.putExtra("KEY_INPUT_ALLOW_CAMERA", showCamera);
        intent.putExtra("extra_group_info", groupDetails);
        intent.putExtra("KEY_INPUT_ALLOW_EDIT", editable);
        intent.putExtra("KEY_INPUT_ALLOW_PREVIEW", showPreview);
        intent.putExtra("KEY_INPUT_ALLOW_GALLERY", showGallery);
        intent.putParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST", selected);
        // The result comes back only through the static callbacks, never as an activity result
        // here.
        context.startActivity(intent);
    }
}
