/*
 * Opens RecordActivity after placing its listeners in that screen's static fields. The single
 * recorded file is wrapped into a list, so callers get the same list type as from the audio
 * picker.
 */
package app.engage.album.api.request;

import android.content.Context;

import app.sdk.album.api.Action;

import com.cybenex.hemediapicker.album.AudioFile;
import com.cybenex.hemediapicker.album.app.album.RecordActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Opens the record screen; the recording comes back as a one-file list.
 */
public class RecorderRequest extends BasePickerRequest {

    public Action<ArrayList<AudioFile>> successListener;
    public Action<String> errorListener;

    public RecorderRequest(Context context) {
        super(context);
    }

    public void setSuccessListener(Action<ArrayList<AudioFile>> successListener) {
        this.successListener = successListener;
    }

    public void setErrorListener(Action<String> errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void start() {
        // The file goes into a mutable ArrayList because singletonList alone is fixed-size. For
        // example, one recording becomes a list of size one.
        RecordActivity.resultListener = successListener == null ? null
                : file -> successListener.onSuccess(new ArrayList<>(Collections.singletonList(file)));
        RecordActivity.errorListener = errorListener == null ? null : errorListener::onSuccess;
        // The function, mode and limit are fixed, and nothing recorder-specific is added to the
        // intent.
        context.startActivity(screenIntent(RecordActivity.class, FUNCTION_ALBUM, CHOICE_SINGLE, 1));
    }
}
