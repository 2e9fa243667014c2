/*
 * Touch handling runs in two stages. onInterceptTouchEvent watches a gesture that starts on a
 * child and takes it over once it becomes a horizontal drag. onTouchEvent then moves the surface,
 * and in PullOut mode the bottom view, by the finger's offset as clamped by clampToEdge. The
 * shared downX, downY and dragging fields carry the gesture from one method to the other, and
 * close() resets them along with the translations. The removal callback fires only after
 * setPosition has been given an index of zero or more.
 */
package com.cybenex.notifications.swipelist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import app.swipe.listener.SwipeListener;

/**
 * A list row that can be swiped sideways: the last child is the surface, which follows the
 * finger; the view added for the drag edge (or else the first child) lies underneath and shows
 * through. A swipe released past half the row's width takes the row away and tells the
 * SwipeListener its position; a shorter one springs back.
 */
public class SwipeLayout extends FrameLayout {

    public enum ShowMode {
        LayDown, PullOut
    }

    public enum DragEdge {
        Left, Right, Top, Bottom
    }

    /**
     * PullOut moves the bottom view together with the surface; with LayDown it stays still and
     * only the surface moves.
     */
    private ShowMode showMode = ShowMode.PullOut;
    /**
     * Right, the default, moves the surface left. Only Left moves it right; Top and Bottom are
     * treated like Right throughout.
     */
    private DragEdge dragEdge = DragEdge.Right;
    private View bottomView;
    private SwipeListener listener;
    private boolean swipeEnabled = true;
    private boolean clickToOpen = true;
    /**
     * Stays -1 until setPosition is called, and onItemRemoved is only sent for a position of zero
     * or more.
     */
    private int position = -1;
    /**
     * The platform's minimum movement, in pixels, before a touch counts as a drag.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * Set once a drag has started, in either touch method; onTouchEvent moves the surface only
     * while it is true.
     */
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setShowMode(ShowMode showMode) {
        this.showMode = showMode;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
        // Disabling also snaps an open or half-dragged row back at once, without animation.
        if (!swipeEnabled) {
            close();
        }
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void setClickToOpen(boolean clickToOpen) {
        this.clickToOpen = clickToOpen;
    }

    public boolean isClickToOpen() {
        return clickToOpen;
    }

    /**
     * Sets the view that lies under the surface for swipes from the given edge (null keeps the
     * first child).
     */
    public void addDrag(DragEdge edge, View child) {
        // The edge is replaced even when child is null.
        this.dragEdge = edge;
        if (child != null) {
            this.bottomView = child;
        }
    }

    public void setListener(SwipeListener listener) {
        this.listener = listener;
    }

    private View getSurfaceView() {
        // The last child is drawn last, so it sits on top of the others.
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        if (bottomView != null) {
            return bottomView;
        }
        // With a single child there is no bottom view, because that child is the surface.
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    public void open() {
        View surface = getSurfaceView();
        if (surface != null) {
            // Slides the surface a full row width off the row over 200 ms: rightward for Left,
            // otherwise leftward. The bottom view is not moved here.
            surface.animate().translationX(dragEdge == DragEdge.Left ? getWidth() : -getWidth()).setDuration(200).start();
        }
    }

    public void close() {
        View surface = getSurfaceView();
        if (surface != null) {
            // Cancelling first stops a running open or spring-back animation from moving the
            // surface again after the reset.
            surface.animate().cancel();
            surface.setTranslationX(0);
        }
        View bottom = getBottomView();
        // In LayDown mode the bottom view was never moved, so only PullOut needs the reset.
        if (bottom != null && showMode == ShowMode.PullOut) {
            bottom.setTranslationX(0);
        }
        dragging = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Each new gesture starts as not dragging. The down event itself is never taken,
                // so taps still reach the children.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // Only a move wider than the slop and more horizontal than vertical is taken, and
                // requestDisallowInterceptTouchEvent then stops a scrolling parent from claiming
                // the rest of the gesture. Example with a slop of 16: dx 30 and dy 10 start a
                // drag, while dx 30 and dy 40 do not.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return super.onTouchEvent(event);
        }
        View surface = getSurfaceView();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Returning true for the down event keeps the rest of the gesture coming here when
                // no child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                // Unlike the intercept check, vertical movement is not compared here.
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging && surface != null) {
                    surface.setTranslationX(clampToEdge(dx));
                    View bottom = getBottomView();
                    if (bottom != null && showMode == ShowMode.PullOut) {
                        // The bottom view is kept one bottom-width beyond the surface's offset so
                        // the two move together. Example with edge Right and a bottom view 120
                        // wide: dx -100 puts the surface at -100 and the bottom view at 20.
                        bottom.setTranslationX(clampToEdge(dx) + (dragEdge == DragEdge.Left ? -bottom.getWidth() : bottom.getWidth()));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && surface != null) {
                    dragging = false;
                    // Only a release past half the row width counts; a cancel always springs back.
                    // Example with a row 300 wide: a surface at -160 opens and reports removal,
                    // while one at -140 returns to 0 over 150 ms.
                    if (Math.abs(surface.getTranslationX()) > getWidth() / 2f && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        open();
                        if (listener != null && position >= 0) {
                            listener.onItemRemoved(position);
                        }
                    } else {
                        surface.animate().translationX(0).setDuration(150).start();
                    }
                    return true;
                }
                // A release with no drag still consumes the event.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float clampToEdge(float dx) {
        if (dragEdge == DragEdge.Left) {
            // Example with a row 300 wide: for Left, dx 50 stays 50 and dx -40 becomes 0; for the
            // other edges, dx -400 becomes -300 and dx 50 becomes 0.
            return Math.max(0, Math.min(dx, getWidth()));
        }
        return Math.min(0, Math.max(dx, -getWidth()));
    }
}
