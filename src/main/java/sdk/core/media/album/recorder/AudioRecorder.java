/*
 * Collects a recording's widget and two listeners through chained setters that each return this,
 * for a subclass such as RecorderSession to launch with. Any value that is never set stays null.
 */
package sdk.core.media.album.recorder;

import android.content.Context;

import sdk.core.media.album.ResultCallback;

import com.cybenex.hemediapicker.album.AudioFile;
import com.cybenex.hemediapicker.album.api.widget.Widget;

/**
 * Settings of one recording: the look of the record screen and who gets the recorded file or the
 * error.
 */
public abstract class AudioRecorder {

    public final Context context;
    public Widget widget;
    public ResultCallback<AudioFile> resultListener;
    /**
     * RecorderSession reads both listeners only inside start, so setting them after start does not
     * reach the screen already opened.
     */
    public ResultCallback<String> errorListener;

    public AudioRecorder(Context context) {
        this.context = context;
    }

    public AudioRecorder setConfig(Widget widget) {
        this.widget = widget;
        return this;
    }

    public AudioRecorder setResultListener(ResultCallback<AudioFile> resultListener) {
        this.resultListener = resultListener;
        return this;
    }

    public AudioRecorder setErrorListener(ResultCallback<String> errorListener) {
        this.errorListener = errorListener;
        return this;
    }
}
