/*
 * Consumes move events on a view of RecognitionDetailFragment so that the view does not act on
 * drags.
 */
package app.content.detail;

import android.view.MotionEvent;
import android.view.View;

public class ContentMoveTouchListener implements View.OnTouchListener {

    private final RecognitionDetailFragment fragment;

    public ContentMoveTouchListener(RecognitionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true marks a move as handled, so the view's own touch handling skips it; down,
        // up and other actions pass through.
        return motionEvent.getAction() == MotionEvent.ACTION_MOVE;
    }
}
