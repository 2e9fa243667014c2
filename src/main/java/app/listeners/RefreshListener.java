/*
 * Two-method callback that pairs a reload request with its cancellation.
 */
package app.listeners;

/**
 * Told when a view asks its screen to reload, or when that request is called off.
 */
public interface RefreshListener {
    void onRefreshRequested();

    void onCancelled();
}
