/*
 * Handler subclass adding nothing but a looper-only constructor; posted work runs on that looper's
 * thread.
 */
package app.taskqueue;

import android.os.Handler;
import android.os.Looper;

/**
 * The handler DelayedTaskQueue posts its tasks on: bound to the looper it is given (the main one).
 */
public final class MainHandler extends Handler {

    public MainHandler(Looper looper) {
        super(looper);
    }
}
