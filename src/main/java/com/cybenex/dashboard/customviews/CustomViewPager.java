/*
 * A ViewPager that serves as its own page transformer. Side padding plus disabled child clipping
 * let neighbouring pages show at the edges. The page nearest the centre is scaled up, and the
 * others can optionally be faded. Its height is locked to the first non-zero height measured for
 * its first child. It also reads and stores aspect-ratio attributes that callers can query and
 * change.
 */
package com.cybenex.dashboard.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.resources2.ResStyleable;

public class CustomViewPager extends ViewPager implements ViewPager.PageTransformer {

    /**
     * This value is captured once, from the first page position strictly between 0 and 1 seen by
     * transformPage. It then serves as both the centre offset and the extra scale.
     */
    public float MAX_SCALE = 0f;

    public int pageMarginPx;
    public boolean animationEnabled = true;
    public boolean fadeEnabled = false;
    public float fadeFactor = 0.8f;
    public float aspectRatio;
    public boolean aspectRatioEnabled;
    // 0: width is dominant, 1: height is dominant
    public int dominantMeasurement;

    /**
     * lastWidthMeasureSpec and maxChildHeight carry the first child's measurement into the second
     * super.onMeasure pass.
     */
    public boolean childMeasured = false;
    public int lastWidthMeasureSpec;
    public int maxChildHeight = 0;

    public CustomViewPager(Context context) {
        this(context, null);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without these, the padded-out neighbour pages would be clipped away and would not peek
        // in.
        setClipChildren(false);
        setClipToPadding(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setPageTransformer(false, this);
        setOffscreenPageLimit(3);
        pageMarginPx = dpToPx(context.getResources(), 40);
        setPadding(pageMarginPx, 0, pageMarginPx, 0);


        // The TypedArray must be recycled after reading; missing attributes default to a ratio of
        // 1, disabled, and width-dominant.
        TypedArray a = context.obtainStyledAttributes(attrs, ResStyleable.AspectRatioImageView);
        aspectRatio = a.getFloat(ResStyleable.AspectRatioImageView_aspectRatio, 1f);
        aspectRatioEnabled = a.getBoolean(ResStyleable.AspectRatioImageView_aspectRatioEnabled, false);
        dominantMeasurement = a.getInt(ResStyleable.AspectRatioImageView_dominantMeasurement, 0);
        a.recycle();
    }

    @Override
    public void transformPage(View view, float position) {
        if (pageMarginPx > 0 && animationEnabled) {
            // Padding is reapplied to each page on every transform call, with half the margin at
            // the sides and a third at the top and bottom.
            view.setPadding(pageMarginPx / 2, pageMarginPx / 3, pageMarginPx / 2, pageMarginPx / 3);
            if (MAX_SCALE == 0f)
                if (position > 0 && position < 1) {
                    MAX_SCALE = position;
                }
            // Example: with MAX_SCALE 0.2, a page at position 0.7 gives an offset of 0.5. Its
            // scale is 0.2 * 0.5 + 1 = 1.1, and with fading on its alpha is max(0.8, 0.5) = 0.8. A
            // page at 0.2 has an offset of 0 and a scale of 1.2.
            float myOffset = position - MAX_SCALE;
            final float absoluteValue = Math.abs(myOffset);
            // Pages a full width or more from the centre keep their scale; only their alpha is
            // set, and only when fading is on.
            if (myOffset <= -1.0f || myOffset >= 1.0f) {
                if (fadeEnabled)
                    view.setAlpha(fadeFactor);
            } else if (myOffset == 0f) {
                view.setScaleX(MAX_SCALE + 1.0f);
                view.setScaleY(MAX_SCALE + 1.0f);
                view.setAlpha(1.0f);
            } else {
                view.setScaleX(MAX_SCALE * (1.0f - absoluteValue) + 1.0f);
                view.setScaleY(MAX_SCALE * (1.0f - absoluteValue) + 1.0f);
                if (fadeEnabled)
                    view.setAlpha(Math.max(fadeFactor, (1.0f - absoluteValue)));

            }
        }
    }


    public int dpToPx(Resources res, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
    }


    @Override
    public void setPageMargin(int margin) {
        pageMarginPx = margin;
        // The given margin becomes the side padding, while the ViewPager's own gap between pages
        // is fixed at 5px.
        super.setPageMargin(5);
        setPadding(pageMarginPx, 0, pageMarginPx, 0);
    }


    public void setAnimationEnabled(boolean enabled) {
        animationEnabled = enabled;
    }


    public void setFadeEnabled(boolean fadeEnabled) {
        this.fadeEnabled = fadeEnabled;
    }


    public void setFadeFactor(float fadeFactor) {
        this.fadeFactor = fadeFactor;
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
        this.aspectRatioEnabled = aspectRatioEnabled;
    }


    public void setDominantMeasurement(int dominantMeasurement) {
        // Only 0 (width) and 1 (height) are accepted.
        if (dominantMeasurement != 1 && dominantMeasurement != 0) {
            throw new IllegalArgumentException("Invalid measurement type.");
        }
        this.dominantMeasurement = dominantMeasurement;
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            View view = getChildAt(0);
            if (view != null) {
                childMeasured = true;
                view.measure(widthMeasureSpec, heightMeasureSpec);
                lastWidthMeasureSpec = widthMeasureSpec;
                // maxChildHeight is assigned only while it is still 0, so it keeps the first
                // non-zero child height. For example, a first child of 300px fixes the pager at
                // 300px even if a later measure is taller.
                if (view.getMeasuredHeight() > maxChildHeight) {
                    if (maxChildHeight == 0)
                        maxChildHeight = view.getMeasuredHeight();
                }
                // The second pass forces exactly the remembered height; if no positive height has
                // been recorded, the height is exactly 0.
                super.onMeasure(lastWidthMeasureSpec, MeasureSpec.makeMeasureSpec(maxChildHeight, MeasureSpec.EXACTLY));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
