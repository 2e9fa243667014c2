/*
 * Draws a centred row of page dots for a RecyclerView. attachToRecyclerView hooks a scroll
 * listener and an adapter observer, and both call update(). update() reads the item count and
 * takes the middle visible position of a LinearLayoutManager as the selected page. It requests a
 * new layout only when the count changes, since onMeasure sizes the view from the count, and it
 * always redraws. onMeasure and onDraw share one geometry: every slot is as wide as a selected
 * dot, so dots keep their places and only the window of at most maxDots slots shifts.
 */
package com.cybenex.dashboard.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of dots under a horizontal pager: one dot per page (at most maxDots shown around the
 * current one), the current page's dot drawn larger and in the selected colour. It follows the
 * RecyclerView it is attached to.
 */
public class IndefinitePagerIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixel sizes converted from dp once in the constructor; selectedDotRadius also sets the slot
     * width and the view height.
     */
    private final int dotRadius;
    private final int selectedDotRadius;
    private final int dotSpacing;
    /**
     * Upper bound on drawn dots; with more items, a window of this many slots slides with the
     * selection.
     */
    private final int maxDots = 5;
    private int dotColor = Color.LTGRAY;
    private int selectedDotColor = Color.DKGRAY;
    private RecyclerView recyclerView;
    private int itemCount;
    /**
     * Adapter position of the selected page; it keeps its last value when update finds no visible
     * item.
     */
    private int selectedItem;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            update();
        }
    };

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }
    };

    public IndefinitePagerIndicator(Context context) {
        this(context, null);
    }

    public IndefinitePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotRadius = dp(3);
        selectedDotRadius = dp(4);
        dotSpacing = dp(8);
    }

    public void setDotColor(int color) {
        this.dotColor = color;
        invalidate();
    }

    public void setSelectedDotColor(int color) {
        this.selectedDotColor = color;
        invalidate();
    }

    public void attachToRecyclerView(RecyclerView view) {
        // Both listeners come off the previous list before the new one is taken, so an old list no
        // longer drives this view; passing null only detaches and clears the dots.
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            if (recyclerView.getAdapter() != null) {
                // unregisterAdapterDataObserver throws IllegalStateException when this observer
                // was never registered with that adapter, for example when the adapter was set
                // after attaching.
                try {
                    recyclerView.getAdapter().unregisterAdapterDataObserver(dataObserver);
                } catch (IllegalStateException ignored) {
                    // was not registered
                }
            }
        }
        recyclerView = view;
        if (view != null) {
            view.addOnScrollListener(scrollListener);
            if (view.getAdapter() != null) {
                view.getAdapter().registerAdapterDataObserver(dataObserver);
            }
        }
        // Reads the state at once, since no scroll or data event may come before the first draw.
        update();
    }

    private void update() {
        int oldCount = itemCount;
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            itemCount = 0;
        } else {
            itemCount = recyclerView.getAdapter().getItemCount();
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int first = manager.findFirstVisibleItemPosition();
                int last = manager.findLastVisibleItemPosition();
                if (first != RecyclerView.NO_POSITION) {
                    // The middle visible position is selected: first 2 and last 4 give 3; first 2
                    // and last 3 give 2, as integer division rounds down.
                    selectedItem = last == RecyclerView.NO_POSITION ? first : (first + last) / 2;
                }
            }
        }
        // Only a changed count alters the measured width, so a plain scroll just redraws.
        if (itemCount != oldCount) {
            requestLayout();
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int shown = Math.min(itemCount, maxDots);
        // With 8 items, 5 slots of 8dp (twice the 4dp radius) and 4 gaps of 8dp give 72dp, plus
        // padding.
        int width = shown * (selectedDotRadius * 2) + Math.max(0, shown - 1) * dotSpacing;
        int height = selectedDotRadius * 2;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemCount <= 1) {
            return;
        }
        int shown = Math.min(itemCount, maxDots);
        // Centres the window on the selection and clamps it to the list: 8 items, 5 shown,
        // selection 6 gives min(4, 3) = 3, so dots 3 to 7; selection 1 gives max(0, -1) = 0.
        int start = Math.max(0, Math.min(selectedItem - shown / 2, itemCount - shown));
        float total = shown * (selectedDotRadius * 2) + (shown - 1) * dotSpacing;
        float x = (getWidth() - total) / 2f + selectedDotRadius;
        float y = getHeight() / 2f;
        for (int i = start; i < start + shown; i++) {
            boolean selected = i == selectedItem;
            paint.setColor(selected ? selectedDotColor : dotColor);
            canvas.drawCircle(x, y, selected ? selectedDotRadius : dotRadius, paint);
            // Steps one full slot whatever the dot's size, so small and large dots share the same
            // centres.
            x += selectedDotRadius * 2 + dotSpacing;
        }
    }

    private int dp(int value) {
        // applyDimension returns a float and the cast truncates: at density 2.625, dp(3) is 7.875
        // and becomes 7 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
