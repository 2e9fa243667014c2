/*
 * A DrawerLayout that is its own DrawerListener in all three constructors and hides the soft
 * keyboard whenever a drawer opens. On touch it records the X where a gesture starts and resets
 * that value to 0 after a rightward swipe of more than 100 px. The value that dispatchTouchEvent
 * returns is always the parent's own.
 */
package com.cybenex.dashboard.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.cybenex.util.Utilities;

public class CustomDrawerLayout extends DrawerLayout implements DrawerLayout.DrawerListener {
    public float swipeStartX;

    public CustomDrawerLayout(Context context) {
        super(context);
        addDrawerListener(this);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addDrawerListener(this);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addDrawerListener(this);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The parent handles the event first, so the X tracking below never changes how the drawer
        // or its children respond.
        boolean valu = super.dispatchTouchEvent(ev);

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            swipeStartX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // A gesture that goes down at 50 and up at 200 gives 150, which is over 100 and
            // positive, so swipeStartX is set back to 0.
            float xVelocity = ev.getX() - swipeStartX;
            if (Math.abs(xVelocity) > 100) {
                if (xVelocity > 0) {
                    swipeStartX = 0;
                }
            }
        }

        return valu;
    }

    @Override
    public void onDrawerSlide(View view, float v) {

    }

    @Override
    public void onDrawerOpened(View view) {
        try {
            // Opening the drawer takes focus away from any text input, so the keyboard is closed;
            // failures are logged.
            Utilities.hideSoftKeyboard(view.getContext());
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    @Override
    public void onDrawerClosed(View view) {
    }

    @Override
    public void closeDrawer(int i) {
        super.closeDrawer(i);
    }

    @Override
    public void openDrawer(int i) {
        // Logs each programmatic open before delegating.
        Utilities.e("drawer", "Open");
        super.openDrawer(i);
    }

    @Override
    public void onDrawerStateChanged(int i) {

    }
}
