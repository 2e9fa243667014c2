/*
 * onMeasure runs the normal image view measure first, then replaces the height with one derived
 * from the spec's width and the drawable's intrinsic size.
 */
package com.cybenex.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Media image of content and recognition cards: as wide as its parent gives, as high as the
 * image's aspect ratio makes it, e.g. 300 wide with a 2:1 image gives 150. Without an image it
 * measures as a plain image view.
 */
public class AspectHeightImageView extends AppCompatImageView {

    public AspectHeightImageView(Context context) {
        super(context);
    }

    public AspectHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectHeightImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so the measurement is valid even when the override below does not
        // apply.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable drawable = getDrawable();
        // The spec's size is used whatever its mode, so an unspecified width of 0 leaves the super
        // measurement in place.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // All three must be positive: a drawable without an intrinsic size (such as a plain
        // colour) or a zero width keeps the plain measurement, and this also avoids dividing by
        // zero.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0 && width > 0) {
            // Integer division truncates: width 301 with a 300x200 image gives 60200 / 300 = 200.
            // The height ignores heightMeasureSpec.
            setMeasuredDimension(width, width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
        }
    }
}
