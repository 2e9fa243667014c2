/*
 * An OmegaPagerRecyclerView that, when enabled, forces its measured size to an aspect ratio. One
 * side is kept as measured and the other is derived from it. The ratio, the enabled flag and the
 * dominant side come from AspectRatioImageView attributes, and setters can change them later.
 */
package com.cybenex.dashboard.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import app.resources2.ResStyleable;

import com.omega_r.libs.omegarecyclerview.viewpager.OmegaPagerRecyclerView;

public class HorizontalRecyclerView extends OmegaPagerRecyclerView {

    public float MAX_SCALE = 0f;

    public boolean animationEnabled = true;
    public boolean fadeEnabled = false;
    public float fadeFactor = 0.8f;
    public float aspectRatio;
    public boolean aspectRatioEnabled;
    // 0: width is dominant, 1: height is dominant
    public int dominantMeasurement;

    public boolean childMeasured = false;
    public int maxChildHeight = 0;

    public HorizontalRecyclerView(Context context) {
        // No attributes are read here, so aspectRatio stays 0, aspect ratio is off and width is
        // dominant until the setters change them.
        super(context, null);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ResStyleable.AspectRatioImageView);
        aspectRatio = a.getFloat(ResStyleable.AspectRatioImageView_aspectRatio, 1f);
        aspectRatioEnabled = a.getBoolean(ResStyleable.AspectRatioImageView_aspectRatioEnabled, false);
        dominantMeasurement = a.getInt(ResStyleable.AspectRatioImageView_dominantMeasurement, 0);
        a.recycle();
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, ResStyleable.AspectRatioImageView);
        aspectRatio = a.getFloat(ResStyleable.AspectRatioImageView_aspectRatio, 1f);
        aspectRatioEnabled = a.getBoolean(ResStyleable.AspectRatioImageView_aspectRatioEnabled, false);
        dominantMeasurement = a.getInt(ResStyleable.AspectRatioImageView_dominantMeasurement, 0);
        a.recycle();
    }


    public float getAspectRatio() {
        return aspectRatio;
    }


    public boolean getAspectRatioEnabled() {
        return aspectRatioEnabled;
    }


    public int getDominantMeasurement() {
        return dominantMeasurement;
    }


    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        if (aspectRatioEnabled) requestLayout();
    }


    public void setAspectRatioEnabled(boolean aspectRatioEnabled) {
        // No layout is requested here, so the change applies at the next measure pass.
        this.aspectRatioEnabled = aspectRatioEnabled;
    }


    public void setDominantMeasurement(int dominantMeasurement) {
        if (dominantMeasurement != 1 && dominantMeasurement != 0) {
            throw new IllegalArgumentException("Invalid measurement type.");
        }
        this.dominantMeasurement = dominantMeasurement;
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // When disabled, the size from super.onMeasure is kept unchanged.
        if (!aspectRatioEnabled) return;

        int newWidth;
        int newHeight;

        switch (dominantMeasurement) {

            case 0:

                newWidth = getMeasuredWidth();
                // Example: a measured width of 1000 with a ratio of 0.5 gives a height of 500.
                // With a ratio of 0 the height becomes 0.
                newHeight = (int) (newWidth * aspectRatio);
                break;

            case 1:

                newHeight = getMeasuredHeight();
                // With height dominant, the width is derived as height times ratio and truncated
                // toward zero.
                newWidth = (int) (newHeight * aspectRatio);
                break;

            default:
                throw new IllegalStateException("Unknown measurement with ID " + dominantMeasurement);

        }
        setMeasuredDimension(newWidth, newHeight);
    }
}
