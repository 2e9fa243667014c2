/*
 * Single-method callback reporting that scrolling has reached its end.
 */
package app.callback;

public interface ScrollCallback {
    void onScrollEnd();
}
