/*
 * Clips an image view, its background included, to a rounded rectangle. updatePath rebuilds the
 * shared bounds and path whenever the size or the radius changes, and draw clips the canvas to
 * that path around the whole View.draw pass. setCornerRadius takes pixels, not dp.
 */
package com.cybenex.util.roundedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose image and background are clipped to rounded corners (6dp by default).
 */
public class RoundedImageView extends AppCompatImageView {

    public float cornerRadius;
    public final Path clipPath = new Path();
    public final RectF bounds = new RectF();

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        // Rebuilds the path at once with the current size, since onSizeChanged fires only when the
        // size changes; before layout both sizes are 0.
        updatePath(getWidth(), getHeight());
        invalidate();
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updatePath(w, h);
    }

    private void updatePath(int w, int h) {
        bounds.set(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        // Restoring to the saved count undoes the clip, so drawing that follows in the parent is
        // not cut to this view's corners.
        int save = canvas.save();
        // The clip is skipped while the path is empty, since clipping to an empty path would draw
        // nothing at all.
        if (!clipPath.isEmpty()) {
            canvas.clipPath(clipPath);
        }
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
