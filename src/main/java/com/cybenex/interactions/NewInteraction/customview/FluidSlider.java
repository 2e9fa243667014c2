/*
 * Draws the whole slider in onDraw from a few fields and turns touches into a position. The view's
 * height sets everything: the radius is half the height, text and bubble sizes scale from it, and
 * the bubble's centre moves between points one radius in from each end. Touches map back through
 * the same range into setPosition, which clamps, notifies and redraws. The colour and text setters
 * only store the value and invalidate.
 */
package com.cybenex.interactions.NewInteraction.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Horizontal slider of the slider questions: a rounded bar with the start and end texts at its
 * ends and a round bubble that the user drags; the bubble shows bubbleText. The position is a
 * fraction from 0 to 1 and every change is reported to the position listener.
 */
public class FluidSlider extends View {

    public int colorBubble;
    public int colorBar;
    public int colorBarText;
    public int colorBubbleText;
    public float position = 0f;
    public String startText = "";
    public String endText = "";
    public String bubbleText = "";
    /**
     * A Kotlin function type, so Kotlin callers can pass a lambda; the returned Unit is ignored.
     */
    public Function1<? super Float, Unit> positionListener;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bar = new RectF();

    public FluidSlider(Context context) {
        this(context, null);
    }

    public FluidSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FluidSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setPositionListener(Function1<? super Float, Unit> listener) {
        positionListener = listener;
    }

    public void setColorBubble(int color) {
        colorBubble = color;
        invalidate();
    }

    public void setColorBar(int color) {
        colorBar = color;
        invalidate();
    }

    public void setColorBarText(int color) {
        colorBarText = color;
        invalidate();
    }

    public void setColorBubbleText(int color) {
        colorBubbleText = color;
        invalidate();
    }

    public void setStartText(String text) {
        startText = text;
        invalidate();
    }

    public void setEndText(String text) {
        endText = text;
        invalidate();
    }

    public void setBubbleText(String text) {
        bubbleText = text;
        invalidate();
    }

    public float getPosition() {
        return position;
    }

    /**
     * Sets the fraction (clamped to 0..1) and reports it.
     */
    public void setPosition(float value) {
        // For example, 1.3 becomes 1 and -0.2 becomes 0. The listener is called on every set, even
        // when the value is unchanged, which includes every touch move.
        position = Math.max(0f, Math.min(1f, value));
        if (positionListener != null) positionListener.invoke(position);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 56 dp, for example 112 px at density 2; resolveSize lets an exact parent size,
        // or a smaller at-most size, win. Width takes what the parent offers.
        int height = (int) (56 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    public final float radius() {
        // Half the height, so the bar's rounded ends are full semicircles and the bubble fits
        // inside them.
        return getHeight() / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = radius();
        bar.set(0, 0, getWidth(), getHeight());
        paint.setColor(colorBar);
        canvas.drawRoundRect(bar, r, r, paint);

        paint.setTextSize(r * 0.6f);
        paint.setColor(colorBarText);
        // ascent is negative, so subtracting half of descent plus ascent puts the middle of the
        // text on the bar's centre line.
        float textY = r - (paint.descent() + paint.ascent()) / 2;
        // Start and end texts are centred one radius in from each edge, the same spots where the
        // bubble sits at 0 and 1.
        canvas.drawText(startText, r, textY, paint);
        canvas.drawText(endText, getWidth() - r, textY, paint);

        // For example, with width 600 and radius 56, position 0.5 gives 56 + 0.5 × 488 = 300, the
        // middle.
        float cx = r + position * (getWidth() - 2 * r);
        paint.setColor(colorBubble);
        // Drawn after the bar texts, so the bubble covers whichever end text it reaches; 0.85 of
        // the radius leaves a rim of bar colour around it.
        canvas.drawCircle(cx, r, r * 0.85f, paint);
        paint.setColor(colorBubbleText);
        canvas.drawText(bubbleText, cx, textY, paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A view no wider than two radii has no travel, and the division below would be by zero or
        // by a negative number.
        if (!isEnabled() || getWidth() <= 2 * radius()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the drag; there is no break, so the
                // down event also sets the position.
                getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Inverse of the drawing formula: with width 600 and radius 56, x = 300 gives (300
                // − 56) / 488 = 0.5. Touches beyond the ends are clamped.
                setPosition((event.getX() - radius()) / (getWidth() - 2 * radius()));
                return true;
            default:
                // Other actions, such as cancel, go to the default handling and leave the position
                // unchanged.
                return super.onTouchEvent(event);
        }
    }
}
