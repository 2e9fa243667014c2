/*
 * A LinearLayoutManager whose smooth scrolls stop the target item according to centerOffset: 1
 * aligns it to the start, 2 aligns it to the end, and any other value centers it. One scroller
 * instance is reused for every smoothScrollToPosition call, and only its target position changes.
 */
package com.cybenex.dashboard.customviews;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManager extends LinearLayoutManager {
    public CenterSmoothScroller scroller;
    public int centerOffset;

    public CenterLayoutManager(Context context) {
        super(context);
        scroller = new CenterSmoothScroller(context);
    }

    public void setCenterOffset(int i) {
        centerOffset = i;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    private class CenterSmoothScroller extends LinearSmoothScroller {
        public float millisPerInch = -1f;

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // millisPerInch starts at -1, so the 100 ms per inch default applies; at 480 dpi that
            // is 100 / 480, about 0.21 ms per pixel.
            return (millisPerInch > 0 ? millisPerInch : 100) / displayMetrics.densityDpi;
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            switch (centerOffset) {
                case 1:
                    return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, -1);
                case 2:
                    return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, 1);
            }
            // Shifts the view's midpoint onto the box's midpoint using integer halves; with a box
            // of 0..1000 and a view at 100..300, the result is 500 - 200 = 300.
            return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return CenterLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }
    }
}
