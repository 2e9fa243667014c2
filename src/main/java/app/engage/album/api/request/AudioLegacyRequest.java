/*
 * A legacy audio request. It stores its listeners, then on start wires them into AudioActivity's
 * static callbacks and opens that screen in single choice with a limit of one.
 */
package app.engage.album.api.request;

import android.content.Context;
import android.content.Intent;

import app.sdk.album.api.Action;

import com.cybenex.hemediapicker.album.AudioFile;
import com.cybenex.hemediapicker.album.app.album.AudioActivity;

import java.util.ArrayList;

/**
 * Opens the audio list for a single file, optionally with the recorder.
 */
public class AudioLegacyRequest extends BasePickerRequest {

    public boolean withRecorder;
    public Action<ArrayList<AudioFile>> successListener;
    public Action<String> errorListener;

    public AudioLegacyRequest(Context context) {
        super(context);
    }

    public void setWithRecorder(boolean withRecorder) {
        this.withRecorder = withRecorder;
    }

    public void setSuccessListener(Action<ArrayList<AudioFile>> successListener) {
        this.successListener = successListener;
    }

    public void setErrorListener(Action<String> errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void start() {
        // Listeners are adapted only at start, so setting them afterwards does not reach the open
        // screen. A null listener leaves the static callback null.
        AudioActivity.resultCallback = successListener == null ? null : successListener::onSuccess;
        AudioActivity.cancelCallback = errorListener == null ? null : errorListener::onSuccess;
        // The function, mode and limit are fixed, so the recorder flag is the caller's only
        // option.
        Intent intent = screenIntent(AudioActivity.class, FUNCTION_ALBUM, CHOICE_SINGLE, 1);
        // Sends withRecorder, which is false unless set.
        intent.putExtra("KEY_INPUT_ALLOW_RECORDER", withRecorder);
        context.startActivity(intent);
    }
}
