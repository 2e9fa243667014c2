/*
 * onMeasure sizes the view to widthPercent of the device width and derives the height from
 * aspectRatio, either set by a caller or taken from each new drawable. The first touch on an image
 * switches to matrix scaling through ensureMatrix and records the fitted matrix in startMatrix and
 * startValues; every zoom limit and reset compares against that fitted scale. onTouchEvent passes
 * each event to the ScaleGestureDetector (ScaleListener) and the GestureDetector
 * (ImageGestureListener), which sets the tap flags through the static setters, then pans by the
 * change in finger focus while zoomed. On release, animateToStart drives MatrixTranslateListener
 * and MatrixResetListener back to the fitted matrix. setImageDrawable clears startValues, so each
 * new image is measured afresh on its next touch.
 */
package com.cybenex.customview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.imageloader.ImageUtils;
import app.resources2.ResStyleable;
import com.cybenex.util.Utilities;
import survey.profile.ImageGestureListener;
import survey.profile.MatrixResetListener;
import survey.profile.MatrixTranslateListener;
import survey.profile.SingleValueAnimListener;

/**
 * Image view sized to a fraction of the device width, with its height taken from the image's
 * aspect ratio (capped at the 16:9 height), that can be pinched to zoom and dragged while zoomed.
 * On release a zoom below the fitted size springs back; a double tap resets the image.
 */
public class AspectRatioImageViewWithFixedWidth extends AppCompatImageView {

    /**
     * Duration in milliseconds of both the reset animation and animateMatrixValue.
     */
    public static final long RESET_DURATION = 200;
    /**
     * The highest zoom allowed, as a multiple of the fitted scale.
     */
    public static final float MAX_SCALE = 4f;

    /**
     * Fraction of the device width used as the view's width; 1 (full width) when the attribute is
     * absent.
     */
    public float widthPercent;
    /**
     * Width divided by height. Null or 0 makes onMeasure use 9/16 of the width as the height.
     */
    public Double aspectRatio;
    /** Set when a caller fixed the ratio; otherwise each new image sets it. */
    public boolean ratioFixed;
    public Context context;

    public boolean zoomable = true;
    /**
     * Both flags are read and cleared on ACTION_UP.
     */
    public boolean singleTapped, doubleTapped;

    /**
     * The fitted image matrix, captured once per image; startValues holds its nine entries and
     * stays null until capture.
     */
    public Matrix startMatrix = new Matrix();
    public float[] startValues;
    /**
     * Scratch array shared by currentScale, animateToStart and animateMatrixValue; each call
     * overwrites it.
     */
    public float[] values = new float[9];
    /**
     * The finger focus at the last event, used to work out each pan step.
     */
    public float lastX, lastY;
    /**
     * When the finger count changes the pan anchor is reset, so adding or lifting a finger does
     * not make the image jump.
     */
    public int previousPointerCount = 1;
    /**
     * Kept as a field so a new touch can cancel a spring-back that is still running.
     */
    public ValueAnimator resetAnimator;

    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;

    public AspectRatioImageViewWithFixedWidth(Context context) {
        this(context, null);
    }

    public AspectRatioImageViewWithFixedWidth(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioImageViewWithFixedWidth(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The width fraction comes from the RelativeLayoutWithDynamicWidth styleable's
        // width_percent attribute.
        TypedArray a = context.obtainStyledAttributes(attrs, ResStyleable.RelativeLayoutWithDynamicWidth);
        widthPercent = a.getFloat(ResStyleable.RelativeLayoutWithDynamicWidth_width_percent, 1);
        a.recycle();
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new GestureDetector(context, new ImageGestureListener(this));
        setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    /** Marks a confirmed single tap, which lets a click through. */
    public static void setSingleTapped(AspectRatioImageViewWithFixedWidth view, boolean tapped) {
        view.singleTapped = tapped;
    }

    /** Marks a double tap, which resets the zoom on release. */
    public static void setDoubleTapped(AspectRatioImageViewWithFixedWidth view, boolean tapped) {
        view.doubleTapped = tapped;
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
    }

    public void setAspectRatio(Double ratio) {
        aspectRatio = ratio;
        // A non-null ratio fixes the size against later images; passing null hands control back to
        // each new drawable.
        ratioFixed = ratio != null;
        requestLayout();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new image starts unzoomed, fitted to the view.
        setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Clearing the baseline makes the next touch capture the new image's fitted matrix instead
        // of the old one.
        startValues = null;
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0 && !ratioFixed) {
            // A 1200x800 image gives a ratio of 1.5. Images with no intrinsic size keep the
            // previous ratio.
            aspectRatio = (double) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
            requestLayout();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A 1080-wide device with widthPercent 0.5 gives 540, truncated to a whole pixel before
        // use.
        double widthToSet = (int) (widthPercent * Utilities.getWidth(context));
        // With ratio 1.5 the height is 540 / 1.5 = 360; without a usable ratio it is 540 * 9 / 16
        // = 303.75, cut to 303 below.
        double heightToSet = (aspectRatio != null && aspectRatio != 0.0) ? widthToSet / aspectRatio : widthToSet * 9 / 16;
        double maxHeight = ImageUtils.getHeightFor16x9((int) widthToSet);
        // A tall image, such as ratio 0.75 asking for 720, is cut down to the 16:9 cap for that
        // width.
        if (heightToSet > maxHeight) heightToSet = maxHeight;
        // Both sides ignore the measure specs, so the parent's limits do not shrink the view.
        setMeasuredDimension((int) widthToSet, (int) heightToSet);
    }

    /** Switches to matrix scaling, starting from the fitted image the first time. */
    public final void ensureMatrix() {
        if (getScaleType() != ImageView.ScaleType.MATRIX) {
            // The fitted matrix is copied before switching to MATRIX and then set again, so the
            // image stays where FIT_CENTER placed it instead of jumping on the first touch.
            Matrix fitted = new Matrix(getImageMatrix());
            setScaleType(ImageView.ScaleType.MATRIX);
            setImageMatrix(fitted);
        }
        // Captured only once per image, so later zooms never change the baseline.
        if (startValues == null) {
            startMatrix.set(getImageMatrix());
            startValues = new float[9];
            startMatrix.getValues(startValues);
        }
    }

    public final float currentScale() {
        getImageMatrix().getValues(values);
        // Scaling is always uniform (postScale uses the same factor for both axes), so the X scale
        // stands for both.
        return values[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without zoom or an image, touches get default handling, so ordinary clicks keep working.
        if (!zoomable || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // This runs before the detectors, so startValues is set whenever ScaleListener needs it.
        ensureMatrix();
        if (resetAnimator != null && resetAnimator.isRunning()) {
            // A new touch stops a running spring-back, and the finger continues from the current
            // matrix.
            resetAnimator.cancel();
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);

        // The focus is the mean of all finger positions: fingers at (100,200) and (300,400) give
        // (200,300).
        float focusX = 0, focusY = 0;
        int count = event.getPointerCount();
        for (int index = 0; index < count; index++) {
            focusX += event.getX(index);
            focusY += event.getY(index);
        }
        focusX /= count;
        focusY /= count;

        int action = event.getActionMasked();
        // A change in finger count only moves the anchor, so that event does not pan.
        if (action == MotionEvent.ACTION_DOWN || count != previousPointerCount) {
            lastX = focusX;
            lastY = focusY;
        } else if (action == MotionEvent.ACTION_MOVE && currentScale() > startValues[Matrix.MSCALE_X]) {
            Matrix matrix = new Matrix(getImageMatrix());
            matrix.postTranslate(focusX - lastX, focusY - lastY);
            setImageMatrix(matrix);
            lastX = focusX;
            lastY = focusY;
        }
        previousPointerCount = count;

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            previousPointerCount = 1;
            // Pinching may go as low as half the fitted scale, but releasing below the fitted
            // scale, or after a double tap, springs back to it.
            if (doubleTapped || currentScale() < startValues[Matrix.MSCALE_X]) {
                doubleTapped = false;
                animateToStart();
            }
            if (singleTapped) {
                singleTapped = false;
                // This handler consumes every event, so the superclass never detects clicks
                // itself; a single tap raises the click here.
                performClick();
            }
        }
        // While zoomed, the parent (for example a scrolling list) is kept from taking over the
        // drag; at the fitted size or smaller it can intercept again.
        getParent().requestDisallowInterceptTouchEvent(currentScale() > startValues[Matrix.MSCALE_X]);
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Animates the image back to the fitted matrix, then snaps to it. */
    public final void animateToStart() {
        // With no fitted matrix captured there is nothing to return to.
        if (startValues == null) {
            return;
        }
        getImageMatrix().getValues(values);
        Matrix from = new Matrix(getImageMatrix());
        resetAnimator = ValueAnimator.ofFloat(0f, 1f);
        // The listener gets the starting matrix and the gap from the current translation and
        // scales to the fitted ones.
        resetAnimator.addUpdateListener(new MatrixTranslateListener(this, from,
                startValues[Matrix.MTRANS_X] - values[Matrix.MTRANS_X], startValues[Matrix.MTRANS_Y] - values[Matrix.MTRANS_Y],
                startValues[Matrix.MSCALE_X] - values[Matrix.MSCALE_X], startValues[Matrix.MSCALE_Y] - values[Matrix.MSCALE_Y]));
        // At the end the fitted matrix is applied exactly, from a copy so later changes to
        // startMatrix do not affect it.
        resetAnimator.addListener(new MatrixResetListener(this, new Matrix(startMatrix)));
        resetAnimator.setDuration(RESET_DURATION);
        resetAnimator.start();
    }

    /** Animates one entry (0 to 8) of the image matrix to the value. */
    public final void animateMatrixValue(int index, float to) {
        // The current value at that index is the animation's start; SingleValueAnimListener writes
        // each frame back into the matrix.
        getImageMatrix().getValues(values);
        ValueAnimator animator = ValueAnimator.ofFloat(values[index], to);
        animator.addUpdateListener(new SingleValueAnimListener(this, index));
        animator.setDuration(RESET_DURATION);
        AnimatorSet set = new AnimatorSet();
        set.play(animator);
        set.start();
    }

    /** Scales about the fingers' focus, between the fitted size / 2 and MAX_SCALE times it. */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scale = currentScale();
            float factor = detector.getScaleFactor();
            float target = scale * factor;
            // With a fitted scale of 0.5, the limits are 0.25 and 2.0.
            float min = startValues[Matrix.MSCALE_X] / 2f;
            float max = startValues[Matrix.MSCALE_X] * MAX_SCALE;
            if (target < min) factor = min / scale;
            // Clamping changes the factor rather than the target: at scale 1.8 a factor of 1.25
            // would reach 2.25, so the factor becomes 2.0 / 1.8 ≈ 1.11 and the zoom lands exactly
            // on 2.0.
            if (target > max) factor = max / scale;
            Matrix matrix = new Matrix(getImageMatrix());
            // Scaling about the detector's focus keeps the point between the fingers fixed on
            // screen.
            matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            setImageMatrix(matrix);
            return true;
        }
    }

    /** Animator listener with empty callbacks; subclasses override the ones they need. */
    public class SimpleAnimatorListener implements Animator.AnimatorListener {

        /**
         * The argument is ignored.
         */
        public SimpleAnimatorListener(Object unused) {
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }
}
