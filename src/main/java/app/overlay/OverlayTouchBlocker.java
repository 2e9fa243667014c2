/*
 * Gives a view a click listener with an empty body, so clicks on it end there and change nothing.
 */
package app.overlay;

import android.view.View;

/**
 * Set on the overlay's target layout while a prompt shows: it takes the taps so they do not reach
 * the views underneath, and does nothing with them.
 */
public class OverlayTouchBlocker implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }
}
