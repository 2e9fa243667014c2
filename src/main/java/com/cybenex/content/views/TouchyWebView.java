/*
 * A WebView that, whenever its content over-scrolls, asks the view hierarchy above it to stop
 * intercepting touch events, so the current gesture stays with the page.
 */
package com.cybenex.content.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.webkit.WebView;

public class TouchyWebView extends WebView {

    public ViewParent viewParent;

    public TouchyWebView(Context context) {
        super(context);
    }

    public void setViewParent(ViewParent viewParent) {
        this.viewParent = viewParent;
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // Calling this on every over-scroll stops a scrolling parent from taking over the gesture
        // once the page reaches its edge.
        requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public TouchyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
