/*
 * Two outcomes that a waiting party can receive: success or failure.
 */
package app.core.rewards;

/**
 * The outcome of a step that others wait on.
 */
public interface ResultCallback {

    void onSuccess();

    void onFailure();
}
