/*
 * Static, process-wide polling state: a main-looper Handler, an interval and a timeout in
 * milliseconds, the last run time and a running flag.
 */
package app.chat.filter;

import android.os.Handler;
import android.os.Looper;

public class PollTiming {
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static long pollIntervalMs = 5000;
    public static long timeoutMs = 10000;
    public static long lastRunTime = 0L;
    public static boolean running = false;
}
