/*
 * Consumes move events on a view of ContentDetailFragment. Returning true for ACTION_MOVE keeps
 * the view from handling drags, while other actions pass through.
 */
package app.content.detail;

import android.view.MotionEvent;
import android.view.View;

public class MoveTouchListener implements View.OnTouchListener {

    private final ContentDetailFragment fragment;

    public MoveTouchListener(ContentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return motionEvent.getAction() == MotionEvent.ACTION_MOVE;
    }
}
