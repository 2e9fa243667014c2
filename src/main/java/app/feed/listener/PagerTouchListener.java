/*
 * Pauses the pager's auto-scroll while a finger is down. Each event other than ACTION_UP stamps
 * the current time as the last auto-scroll time and disables auto-scroll, and ACTION_UP enables it
 * again.
 */
package app.feed.listener;

import android.view.MotionEvent;
import android.view.View;

import com.cybenex.dashboard.customviews.CustomViewPagerLayoutUsingRecyclerView;

public class PagerTouchListener implements View.OnTouchListener {
    public final CustomViewPagerLayoutUsingRecyclerView pagerLayout;

    public PagerTouchListener(CustomViewPagerLayoutUsingRecyclerView pagerLayout) {
        this.pagerLayout = pagerLayout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            CustomViewPagerLayoutUsingRecyclerView.setLastAutoScrollTime(pagerLayout, System.currentTimeMillis());
            CustomViewPagerLayoutUsingRecyclerView.setAutoScrollEnabled(pagerLayout, false);
        } else {
            CustomViewPagerLayoutUsingRecyclerView.setAutoScrollEnabled(pagerLayout, true);
        }

        // Returning false leaves the event unconsumed so the view still handles the touch.
        return false;

    }
}
