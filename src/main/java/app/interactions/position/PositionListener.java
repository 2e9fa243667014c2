/*
 * Single-method callback that is handed an integer position.
 */
package app.interactions.position;

public interface PositionListener {
    void onPositionChanged(int position);
}
