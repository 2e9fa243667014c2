/*
 * Single-method callback that implementers fill with the work of a retry.
 */
package app.callback;

public interface RetryCallback {

    void onRetry();

}
