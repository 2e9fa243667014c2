/*
 * LinearLayoutManager, vertical or horizontal, that reports no support for predictive item
 * animations. As a result, RecyclerView skips the extra pre-layout pass those animations need.
 */
package com.cybenex.dashboard.layoutmanagers;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class LinearManager extends LinearLayoutManager {


    public LinearManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public LinearManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
