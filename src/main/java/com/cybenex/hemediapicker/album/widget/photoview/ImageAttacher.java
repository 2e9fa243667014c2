/*
 * Zooms an image view by setting its scaleX and scaleY from pinch gestures. A touch listener
 * passes every event to both a scale detector and a double-tap detector, and setScale clamps every
 * change.
 */
package com.cybenex.hemediapicker.album.widget.photoview;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Pinch zoom of a preview image between 1x and 3x; a double tap goes back to 1x. Taps the zoom
 * does not use still reach the image's own click listeners.
 */
public class ImageAttacher extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public static final float MIN_SCALE = 1f;
    public static final float MAX_SCALE = 3f;

    public final ImageView imageView;
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector tapDetector;
    /**
     * Current zoom factor; setScale keeps it between MIN_SCALE and MAX_SCALE.
     */
    public float scale = MIN_SCALE;

    @SuppressLint("ClickableViewAccessibility")
    public ImageAttacher(ImageView imageView) {
        this.imageView = imageView;
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), this);
        tapDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setScale(MIN_SCALE);
                return true;
            }
        });
        imageView.setOnTouchListener((v, event) -> {
            scaleDetector.onTouchEvent(event);
            tapDetector.onTouchEvent(event);
            // Consumes events only while a pinch is in progress, so single taps and ordinary
            // clicks still reach the view.
            return scaleDetector.isInProgress();
        });
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Factors multiply: at 2x, a step factor of 1.8 asks for 3.6, which setScale cuts to 3.
        setScale(scale * detector.getScaleFactor());
        return true;
    }

    public void setScale(float newScale) {
        // Example: 0.5 becomes 1 and 4 becomes 3. The view scales about its pivot, which by
        // default is its centre.
        scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, newScale));
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
    }
}
