/*
 * Single-method callback for a retry, taking no arguments and returning nothing.
 */
package feed.listener;

public interface RetryListener {

    void onRetry();
}
