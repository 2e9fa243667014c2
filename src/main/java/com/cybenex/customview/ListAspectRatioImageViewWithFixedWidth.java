/*
 * Adds no behaviour of its own. Each constructor passes its arguments straight to
 * AspectRatioImageViewWithFixedWidth, so sizing and zoom come wholly from that class under a
 * second class name that layouts can use.
 */
package com.cybenex.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The zoomable fixed-width image view as used in list rows and detail headers: the same sizing
 * and zoom as AspectRatioImageViewWithFixedWidth.
 */
public class ListAspectRatioImageViewWithFixedWidth extends AspectRatioImageViewWithFixedWidth {

    public ListAspectRatioImageViewWithFixedWidth(Context context) {
        super(context);
    }

    public ListAspectRatioImageViewWithFixedWidth(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListAspectRatioImageViewWithFixedWidth(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
