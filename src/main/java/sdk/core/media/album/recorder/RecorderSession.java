/*
 * Launches RecordActivity, passing the listeners through its static fields and the widget as an
 * intent extra.
 */
package sdk.core.media.album.recorder;

import android.content.Context;
import android.content.Intent;

import com.cybenex.hemediapicker.album.app.album.RecordActivity;

/**
 * Opens the record screen with this recorder's settings; the screen hands the take or the error to
 * the listeners.
 */
public class RecorderSession extends AudioRecorder {

    public RecorderSession(Context context) {
        super(context);
    }

    public void start() {
        // These are static fields, so a later start replaces the listeners of any earlier one.
        RecordActivity.resultListener = resultListener;
        RecordActivity.errorListener = errorListener;
        Intent intent = new Intent(context, RecordActivity.class);
        intent.putExtra("KEY_INPUT_WIDGET", widget);
        // No FLAG_ACTIVITY_NEW_TASK is added, so context should be an Activity.
        context.startActivity(intent);
    }
}
