/*
 * Pauses the pager's auto-scroll on every touch event except ACTION_UP, stamping the current time
 * as the last auto-scroll time, and enables auto-scroll again on ACTION_UP; the logic matches
 * PagerTouchListener.
 */
package app.feed.listener;

import android.view.MotionEvent;
import android.view.View;

import com.cybenex.dashboard.customviews.CustomViewPagerLayoutUsingRecyclerView;

public class PagerTouchTracker implements View.OnTouchListener {
    public final CustomViewPagerLayoutUsingRecyclerView pagerLayout;

    public PagerTouchTracker(CustomViewPagerLayoutUsingRecyclerView pagerLayout) {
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
        // Returning false lets the touched view go on handling the event.
        return false;
    }
}
