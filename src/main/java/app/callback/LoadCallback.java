/*
 * Single-method callback that is told when a load has finished.
 */
package app.callback;

public interface LoadCallback {
    void onLoaded();
}
