/*
 * Keeps a snapping recycler view and a target adapter position, and smooth-scrolls to that
 * position when run, so the scroll can be queued to run later.
 */
package app.feed.listener;

import com.cybenex.dashboard.customviews.SnappingRecyclerView;

/**
 * Runnable that smooth-scrolls the view to a position.
 */
public class SnapToPositionRunnable implements Runnable {

    public final SnappingRecyclerView snappingRecyclerView;
    public final int position;

    public SnapToPositionRunnable(SnappingRecyclerView snappingRecyclerView, int position) {
        this.snappingRecyclerView = snappingRecyclerView;
        this.position = position;
    }

    @Override
    public void run() {
        snappingRecyclerView.smoothScrollToPosition(position);
    }
}
