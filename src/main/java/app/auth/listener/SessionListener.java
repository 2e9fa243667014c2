/*
 * Callback interface with one no-argument notification that the session changed.
 */
package app.auth.listener;

public interface SessionListener {
    void onSessionChanged();
}
