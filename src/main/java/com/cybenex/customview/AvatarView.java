/*
 * Clips the image view's drawing to a circle. The circle is rebuilt in onSizeChanged and applied
 * in onDraw.
 */
package com.cybenex.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Round avatar image: whatever is set (initials drawable or photo) is clipped to the largest
 * circle that fits the view.
 */
public class AvatarView extends AppCompatImageView {

    /**
     * Holds one circle path. It is rebuilt on every size change and read on every draw.
     */
    public final Path clipPath = new Path();

    public AvatarView(Context context) {
        super(context);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        // The path is cleared first because addCircle appends to the path. The circle is centred
        // and its radius is half the shorter side. For example, a 120×80 view gets centre (60, 40)
        // and radius 40, so the sides of the wider view are cut off.
        clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The clip is set before super.onDraw so the drawable is cut to the circle. View.draw
        // paints the background before onDraw, so the background is not clipped.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
