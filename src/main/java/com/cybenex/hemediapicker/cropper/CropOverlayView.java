/*
 * Keeps two rectangles in view coordinates: bounds, the image on screen, and frame, the crop area
 * CropImageActivity reads. A touch-down picks a corner within touchSlop or the frame's interior;
 * later moves either resize or move the frame, always inside bounds. Drawing dims bounds minus
 * frame and outlines frame.
 */
package com.cybenex.hemediapicker.cropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Crop frame over the image: dims what is outside it; a drag near a corner resizes it, a drag
 * inside moves it. It stays within the image bounds.
 */
public class CropOverlayView extends View {

    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dimPaint = new Paint();
    public final RectF bounds = new RectF();
    public final RectF frame = new RectF();
    /**
     * 24 dp in pixels: a corner is hit within this distance on each axis.
     */
    public final float touchSlop;
    /**
     * 48 dp in pixels: the smallest frame side a resize allows.
     */
    public final float minSize;
    /**
     * -1 means a drag moves the whole frame; 0 to 3 name the corner being dragged.
     */
    public int dragCorner = -1;
    public float lastX;
    public float lastY;

    public CropOverlayView(Context context, float borderThicknessDp) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        // Never thinner than 1 px; 3 dp at density 2.75 gives 8.25 px.
        borderPaint.setStrokeWidth(Math.max(1f, borderThicknessDp * density));
        // Black at about 60% opacity.
        dimPaint.setColor(0x99000000);
        touchSlop = 24 * density;
        minSize = 48 * density;
    }

    /** The image's rectangle on screen; the frame starts as the whole image. */
    public void setImageBounds(RectF imageBounds) {
        bounds.set(imageBounds);
        // Every call resets the frame to the whole image.
        frame.set(imageBounds);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path outside = new Path();
        // Even-odd filling leaves the overlap of the two rectangles unfilled, so only the part of
        // bounds outside the frame is dimmed.
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(bounds, Path.Direction.CW);
        outside.addRect(frame, Path.Direction.CW);
        canvas.drawPath(outside, dimPaint);
        canvas.drawRect(frame, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragCorner = cornerAt(x, y);
                lastX = x;
                lastY = y;
                // A touch outside both the frame and the corner zones is not consumed. Because of
                // the slop, corner zones reach just outside the frame.
                return dragCorner != -1 || frame.contains(x, y);
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                float dy = y - lastY;
                if (dragCorner == -1) moveFrame(dx, dy);
                else resizeFrame(dragCorner, x, y);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                // Up, cancel and any other action end a corner drag.
                dragCorner = -1;
                return true;
        }
    }

    /** 0 top left, 1 top right, 2 bottom right, 3 bottom left, -1 none. */
    public int cornerAt(float x, float y) {
        float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top}, {frame.right, frame.bottom}, {frame.left, frame.bottom}};
        for (int i = 0; i < corners.length; i++) {
            // The first match wins, so on a frame smaller than twice the slop, the lowest corner
            // index is chosen.
            if (Math.abs(corners[i][0] - x) < touchSlop && Math.abs(corners[i][1] - y) < touchSlop) return i;
        }
        return -1;
    }

    public void moveFrame(float dx, float dy) {
        // Clamps the step so the frame stays inside bounds: if the frame's left edge is 10 px from
        // bounds.left, a dx of -30 becomes -10.
        dx = Math.max(bounds.left - frame.left, Math.min(bounds.right - frame.right, dx));
        dy = Math.max(bounds.top - frame.top, Math.min(bounds.bottom - frame.bottom, dy));
        frame.offset(dx, dy);
    }

    public void resizeFrame(int corner, float x, float y) {
        x = Math.max(bounds.left, Math.min(bounds.right, x));
        y = Math.max(bounds.top, Math.min(bounds.bottom, y));
        // Corners 0 and 3 move the left edge, corners 1 and 2 the right; each edge stays at least
        // minSize from the opposite one.
        if (corner == 0 || corner == 3) frame.left = Math.min(x, frame.right - minSize);
        else frame.right = Math.max(x, frame.left + minSize);
        // Corners 0 and 1 move the top edge, corners 2 and 3 the bottom, with the same minSize
        // gap.
        if (corner == 0 || corner == 1) frame.top = Math.min(y, frame.bottom - minSize);
        else frame.bottom = Math.max(y, frame.top + minSize);
    }
}
