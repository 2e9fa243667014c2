/*
 * Indeterminate spinner whose colour is set at run time through setColorFilter.
 */
package com.cybenex.hemediapicker.album.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Spinner of the picker's loading layers, tinted with the picker's colour.
 */
public class ColorProgressBar extends ProgressBar {

    public ColorProgressBar(Context context) {
        super(context);
    }

    public ColorProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorFilter(int color) {
        // Tints only the indeterminate drawable; a determinate progress drawable keeps its own
        // colour.
        setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
