/*
 * The default audio request. Like the legacy one, it copies its listeners into AudioActivity's
 * static callbacks at start, but it opens in multiple choice with the caller's limit and a
 * preselected list.
 */
package app.engage.album.api.request;

import android.content.Context;
import android.content.Intent;

import app.sdk.album.api.Action;

import com.cybenex.hemediapicker.album.AudioFile;
import com.cybenex.hemediapicker.album.app.album.AudioActivity;

import java.util.ArrayList;

/**
 * Opens the audio list for up to selectionLimit files, the given ones checked, optionally with the
 * recorder.
 */
public class AudioPickerRequest extends BasePickerRequest {

    public boolean withRecorder;
    /**
     * Zero when never set, and zero is sent unchanged as the limit count.
     */
    public int selectionLimit;
    /**
     * Null unless set, and sent as the checked list either way.
     */
    public ArrayList<AudioFile> selected;
    public Action<ArrayList<AudioFile>> successListener;
    public Action<String> errorListener;

    public AudioPickerRequest(Context context) {
        super(context);
    }

    public void setWithRecorder(boolean withRecorder) {
        this.withRecorder = withRecorder;
    }

    public void setSelectionLimit(int selectionLimit) {
        this.selectionLimit = selectionLimit;
    }

    public void setSelected(ArrayList<AudioFile> selected) {
        this.selected = selected;
    }

    public void setSuccessListener(Action<ArrayList<AudioFile>> successListener) {
        this.successListener = successListener;
    }

    public void setErrorListener(Action<String> errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void start() {
        // These static callbacks are shared with AudioLegacyRequest, so whichever request starts
        // last owns them.
        AudioActivity.resultCallback = successListener == null ? null : successListener::onSuccess;
        AudioActivity.cancelCallback = errorListener == null ? null : errorListener::onSuccess;
        // For example, a selectionLimit of 3 opens multiple choice capped at three files.
        Intent intent = screenIntent(AudioActivity.class, FUNCTION_ALBUM, CHOICE_MULTIPLE, selectionLimit);
        intent.putExtra("KEY_INPUT_ALLOW_RECORDER", withRecorder);
        intent.putParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST", selected);
        context.startActivity(intent);
    }
}
