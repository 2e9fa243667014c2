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

    public static synchronized void register(ResultCallback callback) {
        callbacks.add(callback);
    }

    /**
     * Hands the outcome of the pending step to every registered callback, then forgets them.
     */
    public static synchronized void notifyResult(boolean success) {
        List<ResultCallback> pending = new ArrayList<>(callbacks);
        callbacks.clear();
        for (ResultCallback callback : pending) {
            if (success) {
                callback.onSuccess();
            } else {
                callback.onFailure();
            }
        }
    }
}
