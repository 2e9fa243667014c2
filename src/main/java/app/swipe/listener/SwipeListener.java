/*
 * Implemented by whatever reacts to swipe removals; it receives only the int position.
 */
package app.swipe.listener;

/**
 * Told when a row of a swipe list is swiped away, with the row's position.
 */
public interface SwipeListener {
    void onItemRemoved(int position);
}
