/*
 * An AppCompat SearchView that fills its background with the theme's toolbar colour and asks for
 * focus once it is built.
 */
package com.cybenex.dashboard.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SearchView;

import app.theme.ThemeUtils;

public class SearchCustomView extends SearchView {


    public SearchCustomView(Context context) {
        this(context, null);
    }

    public SearchCustomView(Context context, AttributeSet attrs) {
        // Passing the AppCompat search view style attribute lets the theme's searchViewStyle apply
        // as the default style.
        this(context, attrs, androidx.appcompat.R.attr.searchViewStyle);
    }

    public SearchCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public final void init()
    {
        setBackgroundColor(ThemeUtils.getToolbarBackgroundColor(getContext()));
        requestFocus();
    }

}
