/*
 * Turns gestures on a list aspect-ratio image view into tap flags stored on that view. A
 * single-tap-up sets the single-tap flag, and a confirmed single tap, which arrives only when no
 * second tap follows, clears it. The up event of a double tap sets the double-tap flag.
 */
package survey.profile;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.cybenex.customview.ListAspectRatioImageViewWithFixedWidth;

public class ListImageGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final ListAspectRatioImageViewWithFixedWidth imageView;

    public ListImageGestureListener(ListAspectRatioImageViewWithFixedWidth imageView) {
        this.imageView = imageView;
    }

    public boolean onDown(MotionEvent e) {
        // Reporting the down event as handled lets a view that returns this from onTouchEvent keep
        // receiving the rest of the gesture.
        return true;
    }

    public boolean onDoubleTapEvent(MotionEvent e) {
        // onDoubleTapEvent also fires for the second tap's down and move events; only its UP marks
        // the double tap.
        if (e.getAction() == MotionEvent.ACTION_UP) {
            ListAspectRatioImageViewWithFixedWidth.setDoubleTapped(this.imageView, true);
        }
        return false;
    }

    public boolean onSingleTapConfirmed(MotionEvent e) {
        ListAspectRatioImageViewWithFixedWidth.setSingleTapped(this.imageView, false);

        return false;
    }

    public boolean onSingleTapUp(MotionEvent e){
        ListAspectRatioImageViewWithFixedWidth.setSingleTapped(this.imageView, true);
        return false;
    }
}
