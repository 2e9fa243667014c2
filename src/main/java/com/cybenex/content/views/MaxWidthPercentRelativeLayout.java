/*
 * A RelativeLayout that can cap its measured width at a percentage of the screen width. The
 * percentage comes from a styleable attribute that is read when the layout is built from XML.
 * onMeasure shrinks the incoming width spec only when the cap is positive and smaller than what
 * the parent offers.
 */
package com.cybenex.content.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import app.resources2.StyleIds;
import app.resources2.ResStyleable;

import com.cybenex.util.Utilities;

public class MaxWidthPercentRelativeLayout extends RelativeLayout
{
    public int maxWidthPercent;
    public Context mContext;
    
    /**
     * No attributes are read here, so maxWidthPercent stays 0 and onMeasure never caps the width.
     */
    public MaxWidthPercentRelativeLayout(final Context context)
    {
        super(context);
        
        this.setContext(context);
    }

    public MaxWidthPercentRelativeLayout(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        
        this.setContext(context);
        this.readAttributes(attrs);
    }

    public MaxWidthPercentRelativeLayout(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
        
        this.setContext(context);
        this.readAttributes(attrs);
    }

    public MaxWidthPercentRelativeLayout(final Context context, final AttributeSet attrs, final int defStyle, final int defStyleRes)
    {
        super(context, attrs, defStyle, defStyleRes);
        
        this.setContext(context);
        this.readAttributes(attrs);
    }
    
    private void setContext(Context context) throws NullPointerException
    {
        if(context == null)
        {
            throw new NullPointerException();
        }
        
        try
        {
            mContext = context;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }
    
    public final void readAttributes(final AttributeSet attrs)
    {
        if(attrs != null)
        {
            try
            {
                // Attribute values fall back to the given default style when the XML omits them,
                // and a missing percentage becomes 100.
                final TypedArray tArrPercentLayout = mContext.obtainStyledAttributes(attrs, ResStyleable.MaxWidthPercentRelativeLayout, 0, StyleIds.Style_Base_Body_Margin);
                try
                {
                    this.maxWidthPercent = tArrPercentLayout.getInt(ResStyleable.MaxWidthPercentRelativeLayout_maxWidthPercentage, 100);
                }
                finally
                {
                    // Recycled in finally so that the TypedArray is returned even if reading the
                    // int throws.
                    tArrPercentLayout.recycle();
                }            
                
            }
            catch(Exception exception)
            {
                Utilities.Log(exception);
            }
        }
        
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
    {
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        
        // Caps the width at maxWidthPercent of the screen width
        int maxWidthDp = (Utilities.getScreenWidth() * maxWidthPercent) / 100;
        
        // Example: a screen width of 1080 at 80 percent gives 864. A parent offering 1000 gets a
        // spec of 864 with the same mode, while one offering 800 or a size of 0 is passed through
        // unchanged.
        if(maxWidthDp > 0 && maxWidthDp < widthSize)
        {
            super.onMeasure(MeasureSpec.makeMeasureSpec(maxWidthDp, MeasureSpec.getMode(widthMeasureSpec)), heightMeasureSpec);
        }
        else
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
