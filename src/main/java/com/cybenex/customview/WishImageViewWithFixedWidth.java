/*
 * Sizes an image to a fraction of the screen width, with a height taken from an optional aspect
 * ratio or 16:9 by default. The height is capped at ImageUtils.getHeightFor16x9 of that width.
 * setAspectRatio stores the ratio and requests a new layout so onMeasure recalculates.
 */
package com.cybenex.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.imageloader.ImageUtils;
import app.resources2.ResStyleable;

import com.cybenex.util.Utilities;

public class WishImageViewWithFixedWidth extends AppCompatImageView {

    public float widthPercent;
    public Double aspectRatio=null;
    public float deductMargin;

    public Context context;


    public WishImageViewWithFixedWidth(Context context)
    {
        this(context,null);
    }

    public WishImageViewWithFixedWidth(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public WishImageViewWithFixedWidth(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context,attrs,defStyleAttr,0);
    }

    /**
     * Reads width_percent, which defaults to 1 for the full screen width, and deductMargin from
     * the RelativeLayoutWithDynamicWidth styleable; defStyleRes is not passed on.
     */
    public WishImageViewWithFixedWidth(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        this.context=context;

        TypedArray a = context.obtainStyledAttributes( attrs, ResStyleable.RelativeLayoutWithDynamicWidth);
        widthPercent = a.getFloat( ResStyleable.RelativeLayoutWithDynamicWidth_width_percent, 1);
        deductMargin=a.getInt(ResStyleable.RelativeLayoutWithDynamicWidth_deductMargin,0);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The width ignores the measure specs; with widthPercent 0.5 and a screen width of 1080,
        // the width is 540.
        int deviceWidth=(int)(widthPercent*Utilities.getWidth(context));

        double widthToSet=(deviceWidth);

        double heightToSet;


        // The ratio is width over height, so 1.5 with a width of 540 gives 360. A null or zero
        // ratio falls back to 16:9, so a width of 540 gives 303.75, which the cast truncates to
        // 303.
        if(aspectRatio!=null && aspectRatio!=0.0) {
            heightToSet = widthToSet / aspectRatio;
        }
        else
        {
            heightToSet = widthToSet * 9 / 16;
        }

        setScaleType(ImageView.ScaleType.FIT_CENTER);

        // The capped height keeps any ratio narrower than the limit from making the view taller
        // than this value for the same width.
        double maxHeight = ImageUtils.getHeightFor16x9((int) widthToSet);
        if(heightToSet > maxHeight) heightToSet = maxHeight;

        setMeasuredDimension((int)widthToSet,(int)heightToSet);

    }


    /**
     * A null or zero ratio restores the 16:9 default; requestLayout makes onMeasure run again with
     * the new value.
     */
    public void setAspectRatio(Double ratio)
    {
        aspectRatio=ratio;
        requestLayout();
    }

}
