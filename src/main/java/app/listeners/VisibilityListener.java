/*
 * Single-method callback that carries only an on/off flag and does not say where it came from.
 */
package app.listeners;

/**
 * Told when something should be turned on or off (for example, pull-to-refresh while a pager is
 * being swiped).
 */
public interface VisibilityListener {
    void onVisibilityChanged(boolean visible);
}
