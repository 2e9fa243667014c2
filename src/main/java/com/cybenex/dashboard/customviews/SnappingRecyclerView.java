/*
 * Turns a RecyclerView into a picker that centres items along one scroll axis. setOrientation
 * builds a ChildPositionHelper and a CenterLayoutManager for the chosen axis. Every distance here
 * runs from a child's centre, measured through that helper, to half the view's measured size. On
 * an ACTION_UP that is not part of a fast drag, the view snaps to the child under the finger. The
 * scroll and global-layout listeners registered in init receive this view, so they can reach its
 * public flags and the static accessors at the end. An OnViewSelectedListener hears about a new
 * centre only when its position differs from the last one stored.
 */
package com.cybenex.dashboard.customviews;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;

import app.feed.listener.SnapGlobalLayoutListener;
import app.feed.listener.SnapScrollListener;
import app.feed.listener.SnapToPositionRunnable;

import com.cybenex.util.Utilities;

/**
 * RecyclerView extension that enables:
 * <p>
 * - Snapping to the center of child views
 * - Styling views based on distance from center
 * - Retrieving position of center view
 */
public class SnappingRecyclerView extends RecyclerView {

    /**
     * Measures child start, size and centre along the current axis. It is replaced on every
     * setOrientation call and must exist before any centring method runs, which init ensures.
     */
    public ChildPositionHelper sizeHelper;
    public OnViewSelectedListener selectionListener;
    /**
     * Set by the first child attach that happens while idle, so the initial snap and styling run a
     * single time; nothing in this class clears it.
     */
    public boolean initialSnapDone;
    /**
     * Set by dispatchTouchEvent when two touch events arrive less than 20 ms apart during a drag;
     * while true, ACTION_UP does not snap to the touched child.
     */
    public boolean flinging = false;
    public boolean dragging = false;
    /**
     * Mirror of the RecyclerView scroll state, changed only through setScrollState. It starts
     * idle, so the first attached child can trigger the initial snap.
     */
    public int scrollState = SCROLL_STATE_IDLE;
    /**
     * Time in milliseconds of the previous dispatched touch event, compared with the next one to
     * detect fast drags.
     */
    public long lastEventTime = 0;
    /**
     * Adapter position last seen at the centre. It starts at 0, so a first centre of position 0
     * raises no selection callback.
     */
    public int selectedPosition;
    /**
     * Its pending callbacks and messages are cleared when the view leaves the window.
     */
    public Handler mHandler = new Handler();

    /**
     * When true, styleChildViews shrinks every non-centre child.
     */
    public boolean scaleEnabled = false;
    public Orientation orientation = Orientation.HORIZONTAL;

    public enum Orientation {
        HORIZONTAL(0), VERTICAL(1);

        public int value;

        Orientation(int value) {
            this.value = value;
        }
    }

    public SnappingRecyclerView(Context context) {
        this(context, null);
    }

    public SnappingRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors funnel here, so init runs once per instance, after the superclass
     * is built.
     */
    public SnappingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Midpoint of the view along the scroll axis, in the view's own pixels; for example, a
     * horizontal list 1080 px wide centres at 540. It uses the measured size, so it is 0 before
     * the first measure.
     */
    private int getCenterLocation() {
        if (orientation == Orientation.VERTICAL) {
            return getMeasuredHeight() / 2;
        } else {
            return getMeasuredWidth() / 2;
        }
    }

    /**
     * Gives the first item a leading margin and the last item a trailing margin of half the view
     * size, so both ends of the list can still scroll to the centre. Every other item gets zero
     * margins, and a single item gets both.
     */
    private void setMarginsForChild(View child) {

        // The item count comes from the layout manager, which setOrientation installs during init.
        int childCount = getLayoutManager().getItemCount();
        int lastChildIndex = childCount - 1;
        int childIndex = getChildAdapterPosition(child);

        int top = 0, right = 0, bottom = 0, left = 0;

        if (orientation == Orientation.VERTICAL) {
            if (childIndex == 0) { top = getCenterLocation(); }
            if (childIndex == lastChildIndex) { bottom = getCenterLocation(); }
        } else {
            if (childIndex == 0) { left = getCenterLocation(); }
            if (childIndex == lastChildIndex) { right = getCenterLocation(); }
        }

        if (orientation == Orientation.HORIZONTAL) {
            // On API 17 and later, the horizontal margins are also stored as start and end values.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).setMarginStart(left);
                ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).setMarginEnd(right);
            }
        }

        // In right-to-left layout, left and right are swapped, which puts the first item's margin
        // on its right side.
        if (ViewCompat.getLayoutDirection(child) == View.LAYOUT_DIRECTION_RTL) {
            ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).setMargins(right, top, left, bottom);
        } else {
            ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).setMargins(left, top, right, bottom);
        }

        // A new layout is requested only outside a layout pass; isInLayout exists from API 18, so
        // older versions skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && !child.isInLayout()) {
            child.requestLayout();
        }
    }

    /**
     * Orientation is set before the listeners are registered, because it creates sizeHelper and
     * the layout manager that the centring methods rely on.
     */
    public final void init() {
        setHasFixedSize(true);
        setOrientation(orientation);
        registerListeners();
    }

    /**
     * Each listener is given this view, and nothing in this class removes either one.
     */
    public final void registerListeners() {
        SnapGlobalLayoutListener snapGlobalLayoutListener = new SnapGlobalLayoutListener(this);
        getViewTreeObserver().addOnGlobalLayoutListener(snapGlobalLayoutListener);

        SnapScrollListener snapScrollListener = new SnapScrollListener(this);
        addOnScrollListener(snapScrollListener);
    }

    public void setOnViewSelectedListener(SnappingRecyclerView.OnViewSelectedListener listener) {
        selectionListener = listener;
    }

    /**
     * Takes the adapter position of the child nearest the centre and notifies the listener only
     * when that position has changed. The stored position is updated even when no listener is set.
     */
    public final void updateSelection() {
        View centerView = getCenterView();
        int centerPosition = getChildAdapterPosition(centerView);

        if (selectionListener != null) {
            if (centerPosition != selectedPosition) {
                selectionListener.onViewSelected(centerView, centerPosition);
            }
        }

        selectedPosition = centerPosition;
    }

    /**
     * Recomputes margins, optional scale and alpha for every attached child. With scaling on, the
     * centre child keeps scale 1 and every other child gets 1 - 0.2 * 0.7 = 0.86.
     */
    public final void styleChildViews() {
        for (int i = 0; i < getChildCount(); i ++) {
            View v = getChildAt(i);

            setMarginsForChild(v);

            if (scaleEnabled) {
                float scale = 1 - (getChildOffsetFactor(v) * 0.7f);
                v.setScaleX(scale);
                v.setScaleY(scale);
            }

            // Highlight the center view by dimming the others
            if (v == getCenterView())
            {
                v.setAlpha(1.0f);
            } else {
                v.setAlpha(0.5f);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // A drag whose events arrive less than 20 ms apart is treated as a fling; events at 1000
        // ms and 1012 ms, 12 ms apart, set flinging.
        long now = System.currentTimeMillis();

        if (dragging && scrollState == SCROLL_STATE_DRAGGING && (now - lastEventTime) < 20) {
            flinging = true;
        }

        lastEventTime = now;

        // The touch position along the scroll axis, in the same coordinates as the child
        // positions.
        float target = orientation == Orientation.VERTICAL ? e.getY() : e.getX();

        View child = findChildNearest((int)target);
        // A release on a non-centre child is consumed here and turned into a snap, so RecyclerView
        // never receives that ACTION_UP.
        if (!flinging && e.getAction() == MotionEvent.ACTION_UP && child != getCenterView()) {
            snapToView(child);
            return true;
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float target = orientation == Orientation.VERTICAL ? e.getY() : e.getX();

        View child = findChildNearest((int)target);
        // Touches that are not on the centre child are intercepted, so only the centre child
        // receives its own touches.
        if (child != getCenterView()) {
            // Steal input by returning true to scroll the container to the item
            // we're touching
                return true;
        } else {
            return super.onInterceptTouchEvent(e);
        }
    }

    @Override
    public void scrollToPosition(int position) {

        // With no attached children there is nothing to measure, so the plain jump is used.
        View firstChild = getChildAt(0);
        if (firstChild == null) {
            super.scrollToPosition(position);
            return;
        }
        // Scrolls relative to the current selection and assumes every item has the size of the
        // first attached child. For example, size 300, selected 2 and target 5 give a smooth
        // scroll of 900 px; a target before the selection gives a negative offset.
        int childSize = sizeHelper.getSize(firstChild);
        Utilities.e("ABC", "Distance is "+childSize * (position - selectedPosition));
        smoothScrollByOffset(childSize * (position - selectedPosition));
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    // The names callers use for snapToView, scrollToPositionSafely and setScaleEnabled.
    public void scrollToView(View view) {
        snapToView(view);
    }

    public void scrollToItem(int position) {
        scrollToPositionSafely(position);
    }

    public void setSnapEnabled(boolean snapEnabled) {
        setScaleEnabled(snapEnabled);
    }

    /**
     * Null when no children are attached.
     */
    public View getCenterView() {
        return findChildNearest(getCenterLocation());
    }

    public int getScrollOffset() {
        if (orientation == Orientation.VERTICAL) {
            return computeVerticalScrollOffset();
        } else {
            return computeHorizontalScrollOffset();
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Returns 0 for the centre child and 0.2 for every other child, however far off centre it is.
     */
    public final float getChildOffsetFactor(View child) {
        if (child == getCenterView()) {
            return 0;
        }

        return .2f;
    }

    /**
     * Signed distance from the child's centre to the view's middle. With middle 500 and a child at
     * x 600 of width 200, the result is 700 - 500 = 200, so scrolling by 200 centres it; a
     * negative result scrolls the other way.
     */
    public final int getDistanceToCenter(View v) {
        return (int)sizeHelper.getCenter(v) - getCenterLocation();
    }

    public void snapToView(View view) {
        if (view == null) {
            return;
        }

        // Stopping any running scroll first keeps an ongoing fling from carrying the list past the
        // snap target.
        stopScroll();

        int distance = getDistanceToCenter(view);
        if (distance != 0) {
            smoothScrollByOffset(distance);
        }
    }

    /**
     * Scans the attached children for the one whose centre is closest to target; a tie keeps the
     * earlier child because the comparison is strict. A child 9999 px or more away is never
     * chosen, so the result can be null even when children are attached.
     */
    public final View findChildNearest(int target) {
        if (getChildCount() <= 0) {
            return null;
        }
        View result = null;

        int min = 9999;

        for (int i=0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = (int)sizeHelper.getCenter(child) - target;

            if (Math.abs(distance) < Math.abs(min)) {
                result = child;
                min = distance;
            }
        }

        return result;
    }
    /**
     * Jumps to the position at once, then queues a SnapToPositionRunnable on the view's message
     * queue, so it runs after this call returns. Any exception is logged and swallowed.
     */
    public void scrollToPositionSafely(int smoothScrollToPosition) {
        try {
            super.scrollToPosition(smoothScrollToPosition);
            post(new SnapToPositionRunnable(this, smoothScrollToPosition));
        }catch (Exception e){
            Utilities.Log(e);
        }
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);

        // The first child attached while idle triggers a single centring snap and styling pass.
        if (!initialSnapDone && scrollState == SCROLL_STATE_IDLE) {
            initialSnapDone = true;
            snapToView(getCenterView());
            styleChildViews();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Passing null removes every pending callback and message on this handler.
        mHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Scroll container to offset (x or y depending on orientation)
     * @param offset px scroll offset
     */
    public void smoothScrollByOffset(int offset) {
        // Only the axis that matches the orientation moves.
        if (orientation == Orientation.VERTICAL) {
            super.smoothScrollBy(0, offset);
        } else {
            super.smoothScrollBy(offset, 0);
        }
    }

    /**
     * Installs a new layout manager on every call and starts it at position 0, so calling this
     * while data is shown discards the current scroll position.
     */
    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
        sizeHelper = new ChildPositionHelper(this.orientation);
        CenterLayoutManager centerLayoutManager = new CenterLayoutManager(getContext());
        // The layout manager, sizeHelper and the center math all follow the orientation argument.
        centerLayoutManager.setOrientation(orientation == Orientation.VERTICAL
                ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
        centerLayoutManager.scrollToPosition(0);
        setLayoutManager(centerLayoutManager);
    }

    public interface OnViewSelectedListener {
        void onViewSelected(View view, int position);
    }

    /**
     * Reads child geometry from getX or getY and from width or height, which include any
     * translation but not margins.
     */
    private static class ChildPositionHelper {

        public Orientation orientation;

        public ChildPositionHelper(Orientation orientation) {
            this.orientation = orientation;
        }

        public float getCenter(View v) {
            // The size is halved with integer division before the add; start 100 and width 201
            // give 100 + 100 = 200.
            return getStart(v) + (getSize(v) / 2);
        }

        public float getStart(View v) {
            if (orientation == Orientation.VERTICAL) {
                return v.getY();
            } else {
                return v.getX();
            }
        }

        public int getSize(View v) {
            if (orientation == Orientation.VERTICAL) {
                return v.getHeight();
            } else {
                return v.getWidth();
            }
        }
    }





    // Static accessors for the view's state
    public static boolean setDragging(SnappingRecyclerView view, boolean dragging) {
        // These setters return the value just assigned, as a Java assignment expression does.
        return view.dragging = dragging;
    }

    public static boolean isDragging(SnappingRecyclerView view) {
        return view.dragging;
    }

    public static boolean setFlinging(SnappingRecyclerView view, boolean flinging) {
        return view.flinging = flinging;
    }

    public static boolean isFlinging(SnappingRecyclerView view) {
        return view.flinging;
    }

    /**
     * refreshSelection and restyleChildViews forward to updateSelectionOf and styleChildViewsOf,
     * which call the instance methods.
     */
    public static void refreshSelection(SnappingRecyclerView view) {
        updateSelectionOf(view);
    }

    public static void restyleChildViews(SnappingRecyclerView view) {
        styleChildViewsOf(view);
    }

    public static void updateSelectionOf(SnappingRecyclerView view) {
        view.updateSelection();
    }

    public static void styleChildViewsOf(SnappingRecyclerView view) {
        view.styleChildViews();
    }

    public static int setScrollState(SnappingRecyclerView view, int scrollState) {
        return view.scrollState = scrollState;
    }
}
