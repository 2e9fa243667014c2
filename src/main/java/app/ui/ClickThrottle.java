/*
 * Lets a callback run at most once within each timeUnit-millisecond window. The window is measured
 * from the last allowed call, and the process shares one lazily created instance.
 */
package app.ui;

import android.os.SystemClock;

public class ClickThrottle {
    public static ClickThrottle instance;

    public long lastClickTime = 0;
    public int timeUnit = 500;

    public static ClickThrottle getInstance() {
        if (instance == null) {
            instance = new ClickThrottle();
        }

        return instance;
    }

    public void runThrottled(Callback callback) {
        if (SystemClock.elapsedRealtime() - lastClickTime < timeUnit) {
            return;
        }

        // The timestamp is updated even when the callback is null, so a null call still blocks the
        // next 500 ms.
        lastClickTime = SystemClock.elapsedRealtime();

        if (callback != null) {
            callback.onAllowed();
        }
    }

    public interface Callback {
        void onAllowed();
    }
}
