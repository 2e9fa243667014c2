/*
 * Turns vertical finger movement on the image into a drag. ACTION_DOWN records where the finger
 * and the target started. ACTION_MOVE shifts the target by the finger's travel and fades the
 * background. ACTION_UP or ACTION_CANCEL then either reports a dismiss or animates the target
 * back. startRawY, startY and dragging carry state from one event of a gesture to the next, so a
 * MOVE or UP that arrives without a DOWN first is refused. Both listeners are optional.
 */
package com.cybenex.dragtodismiss;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that can be dragged up or down to dismiss its screen. attachDrag names the view that
 * moves with the finger (the image, or the whole page) and the view whose background fades. A
 * release further than a third of the height away counts as a dismiss; a shorter drag springs
 * back.
 */
public class TouchImageViewWithDrag extends AppCompatImageView {

    /** Told when a drag ends: onDragRelease when it went far enough, onDismiss as well. */
    public interface DragListener {
        void onDismiss();

        void onDragRelease();
    }

    /** Screen-level listener: a drag started, the image was dismissed, or the drag was undone. */
    public interface DismissListener {
        void onDismiss();

        default void onDrag() {
        }

        default void onCancel() {
        }
    }

    public View dragView;
    public View backgroundView;
    public DragListener dragListener;
    public DismissListener dismissListener;
    /**
     * Screen coordinates are used because they stay fixed while the target moves. A view-relative
     * Y would shift under the finger as the view follows it.
     */
    public float startRawY;
    /**
     * The target's Y at ACTION_DOWN: both the drag offset and the spring-back animation are
     * measured from it.
     */
    public float startY;
    public boolean dragging;

    public TouchImageViewWithDrag(Context context) {
        super(context);
    }

    public TouchImageViewWithDrag(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchImageViewWithDrag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void attachDrag(View dragView, View backgroundView) {
        this.dragView = dragView;
        this.backgroundView = backgroundView;
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View target = dragView != null ? dragView : this;
        // A third of the height, and never below 1, so a view with height 0 still needs real
        // movement to dismiss and the fade divisor is never zero. For example, a height of 900
        // gives a threshold of 300.
        float threshold = Math.max(1, getHeight() / 3f);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startRawY = event.getRawY();
                startY = target.getY();
                // Returning true from ACTION_DOWN is what makes Android deliver the later MOVE and
                // UP events of this gesture to this view.
                dragging = true;
                if (dismissListener != null)
                    dismissListener.onDrag();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging)
                    return false;
                float dy = event.getRawY() - startRawY;
                target.setY(startY + dy);
                if (backgroundView != null && backgroundView.getBackground() != null) {
                    // The background fades linearly over twice the threshold, and up and down
                    // drags fade alike. With threshold 300, dy = 150 gives 255 × (1 − 0.25) = 191;
                    // from 600 pixels on the background is fully transparent.
                    int alpha = (int) (255 * (1 - Math.min(1f, Math.abs(dy) / (threshold * 2))));
                    // mutate() stops this alpha change from spreading to other views that share
                    // the same drawable state.
                    backgroundView.getBackground().mutate().setAlpha(alpha);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging)
                    return false;
                dragging = false;
                // The distance is taken from the release event itself, so ACTION_CANCEL decides
                // the same way as ACTION_UP. A drag of exactly the threshold springs back.
                if (Math.abs(event.getRawY() - startRawY) > threshold) {
                    if (dragListener != null) {
                        // Called in this order, and only on a dismiss; a short drag tells
                        // dragListener nothing.
                        dragListener.onDragRelease();
                        dragListener.onDismiss();
                    }
                    if (dismissListener != null)
                        dismissListener.onDismiss();
                } else {
                    // The target springs back over 100 ms, while the background alpha is restored
                    // at once rather than animated.
                    target.animate().y(startY).setDuration(100L).start();
                    if (backgroundView != null && backgroundView.getBackground() != null)
                        backgroundView.getBackground().mutate().setAlpha(255);
                    if (dismissListener != null)
                        dismissListener.onCancel();
                }
                return true;
            default:
                // Other actions, such as a second pointer going down, fall through to the image
                // view's default handling.
                return super.onTouchEvent(event);
        }
    }
}
