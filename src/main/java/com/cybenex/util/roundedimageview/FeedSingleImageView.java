/*
 * Draws an aspect-height image view through a rounded-rectangle clip. onSizeChanged rebuilds the
 * clip path to the new size, and onDraw clips the canvas to that path before the parent draws the
 * image. The radius is fixed at construction at 6dp, converted to pixels by the display density.
 */
package com.cybenex.util.roundedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.cybenex.customview.AspectHeightImageView;

/**
 * The single image of a feed post: full width, as high as the image's aspect ratio makes it, with
 * rounded corners (6dp).
 */
public class FeedSingleImageView extends AspectHeightImageView {

    public float cornerRadius;
    public final Path clipPath = new Path();
    public final RectF bounds = new RectF();

    public FeedSingleImageView(Context context) {
        this(context, null);
    }

    public FeedSingleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedSingleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // e.g. 18px at density 3.0; changing cornerRadius later has no effect until the next size
        // change rebuilds the path.
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The clip is applied in onDraw, so the view's background, which View.draw paints before
        // onDraw, stays square.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
