/*
 * Forces a text view's measured size into a square whose side is its larger measured dimension.
 */
package com.cybenex.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that is always square, its side the larger of its measured width and height, so a
 * round background (rank badge, mandatory marker) stays a circle.
 */
public class SquareTextView extends AppCompatTextView {

    public SquareTextView(Context context) {
        super(context);
    }

    public SquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The normal text measurement runs first so both dimensions are known. The larger one then
        // replaces both: a 40×24 result becomes 40×40. The measure specs are not consulted again,
        // so the square may exceed an AT_MOST limit.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int side = Math.max(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(side, side);
    }
}
