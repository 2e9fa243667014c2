/*
 * Adds tap detection to SwipeLayout. ACTION_DOWN records the start point and arms tapPending, and
 * ACTION_CANCEL disarms it. On ACTION_UP the registered OnClickItemListener fires if the finger
 * stayed within 100 px on both axes and the tap is still armed. Every event is still passed to
 * super, so swiping keeps working.
 */
package com.cybenex.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.MotionEventCompat;

import com.cybenex.notifications.swipelist.SwipeLayout;

public class CustomSwipeLayout extends SwipeLayout {
    public CustomSwipeLayout(Context context) {
        super(context);
    }

    public CustomSwipeLayout(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public CustomSwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public float startX, startY;
    public boolean tapPending = false;

    /**
     * A tap needs both deltas at or below 100 px. For example, a start of (10,10) and an end of
     * (90,150) give dx 80 and dy 140, so it is not a tap.
     */
    public final boolean isTapWithinSlop(float startX, float endX,
                                         float startY, float endY) {
        float deltaX = Math.abs(startX - endX);
        float deltaY = Math.abs(startY - endY);
        float slop = 100;
        return !(deltaX > slop) && !(deltaY > slop);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (MotionEventCompat.getActionMasked(event)) {

            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                tapPending = true;
                break;

            // CANCEL ends the gesture without firing the click, even when it stayed within the
            // slop.
            case MotionEvent.ACTION_CANCEL:
                tapPending = false;
                break;

            case MotionEvent.ACTION_UP:
                float endX, endY;
                endX = event.getX();
                endY = event.getY();
                if (isTapWithinSlop(startX, endX, startY, endY)) {
                    // tapPending is cleared only inside the slop branch. After a long move it
                    // stays set until the next ACTION_DOWN or ACTION_CANCEL.
                    if (tapPending && clickListener != null) {
                        clickListener.onClick(this);
                    }
                    tapPending = false;
                }
                break;

            default:
                break;
        }

        // Always delegates, so SwipeLayout sees every event, including ones that fired a click.
        return super.onTouchEvent(event);
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.clickListener = listener;
    }

    public OnClickItemListener clickListener;

    public interface OnClickItemListener {
        void onClick(View v);
    }


}
