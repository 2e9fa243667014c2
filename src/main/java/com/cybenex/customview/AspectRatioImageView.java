/*
 * The constructor reads aspectRatio, aspectRatioEnabled and dominantMeasurement from XML.
 * onMeasure lets the superclass measure, then replaces one side. Each setter calls requestLayout
 * so the next measure pass uses the new value; setAspectRatio does so only while the ratio is
 * enabled.
 */
package com.cybenex.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.resources2.ResStyleable;

/**
 * Image view that, when aspectRatioEnabled, sizes one side from the other: with the width
 * dominant (0) the height is width x aspectRatio, with the height dominant (1) the width is
 * height x aspectRatio. Otherwise it measures as a plain image view.
 */
public class AspectRatioImageView extends AppCompatImageView {

    public static final int MEASUREMENT_WIDTH = 0;
    public static final int MEASUREMENT_HEIGHT = 1;

    /**
     * Multiplier from the dominant side to the other; the default 1 makes the view square.
     */
    public float aspectRatio = 1f;
    public boolean aspectRatioEnabled;
    public int dominantMeasurement = MEASUREMENT_WIDTH;

    public AspectRatioImageView(Context context) {
        this(context, null);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes missing from the XML take the defaults given below: ratio 1, disabled, width
        // dominant.
        TypedArray a = context.obtainStyledAttributes(attrs, ResStyleable.AspectRatioImageView);
        aspectRatio = a.getFloat(ResStyleable.AspectRatioImageView_aspectRatio, 1f);
        aspectRatioEnabled = a.getBoolean(ResStyleable.AspectRatioImageView_aspectRatioEnabled, false);
        dominantMeasurement = a.getInt(ResStyleable.AspectRatioImageView_dominantMeasurement, MEASUREMENT_WIDTH);
        // The TypedArray is recycled as soon as the three values are read.
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass's measurement supplies the dominant side.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!aspectRatioEnabled) {
            return;
        }
        int width, height;
        if (dominantMeasurement == MEASUREMENT_HEIGHT) {
            height = getMeasuredHeight();
            // Height 300 with ratio 1.5 gives width 450; the cast to int truncates any fraction.
            width = (int) (height * aspectRatio);
        } else {
            width = getMeasuredWidth();
            // Width 400 with ratio 0.5 gives height 200. The result is not checked against the
            // parent's limits, so it can be larger than the space offered.
            height = (int) (width * aspectRatio);
        }
        setMeasuredDimension(width, height);
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        // While the ratio is disabled it has no effect on size, so no new layout is needed.
        if (aspectRatioEnabled) {
            requestLayout();
        }
    }

    public boolean getAspectRatioEnabled() {
        return aspectRatioEnabled;
    }

    public void setAspectRatioEnabled(boolean aspectRatioEnabled) {
        this.aspectRatioEnabled = aspectRatioEnabled;
        // Always triggers a layout, since enabling or disabling changes the measured size.
        requestLayout();
    }

    public int getDominantMeasurement() {
        return dominantMeasurement;
    }

    public void setDominantMeasurement(int dominantMeasurement) {
        // Only 0 and 1 are accepted; any other value throws before the field changes.
        if (dominantMeasurement != MEASUREMENT_HEIGHT && dominantMeasurement != MEASUREMENT_WIDTH) {
            throw new IllegalArgumentException("Invalid measurement type.");
        }
        this.dominantMeasurement = dominantMeasurement;
        requestLayout();
    }
}
