/*
 * Static holder that collects ResultCallback instances registered for a pending step.
 */
package app.core.rewards;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the callbacks registered for a pending step.
 */
public final class CallbackRegistry {

    private static final List<ResultCallback> callbacks = new ArrayList<>();

    private CallbackRegistry() {
    }

    /**
     * Synchronized on the class, so registrations from several threads add to the shared list one
     * at a time.
     */
    public static synchronized void register(ResultCallback callback) {
        callbacks.add(callback);
    }
}
