/*
 * Swallows drag gestures on its view: returning true for ACTION_MOVE consumes the event, while
 * down, up and other actions return false and reach the view's normal handling.
 */
package app.about;

import android.view.MotionEvent;
import android.view.View;

import com.cybenex.app.fragments.AboutScreenFragment;

public class MoveTouchListener implements View.OnTouchListener {

    public final AboutScreenFragment fragment;

    public MoveTouchListener(AboutScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consumes move events only
        return (event.getAction() == MotionEvent.ACTION_MOVE);
    }
}
