/*
 * Waits for one global layout pass of a snapping recycler view and then unregisters itself, doing
 * no other work.
 */
package app.feed.listener;

import android.view.ViewTreeObserver;

import com.cybenex.dashboard.customviews.SnappingRecyclerView;

/**
 * Removes the global layout listener after the first layout pass.
 */
public class SnapGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final SnappingRecyclerView snappingRecyclerView;

    public SnapGlobalLayoutListener(SnappingRecyclerView snappingRecyclerView) {
        this.snappingRecyclerView = snappingRecyclerView;
    }

    @Override
    public void onGlobalLayout() {
        // removeGlobalOnLayoutListener is the older name of removeOnGlobalLayoutListener and must
        // be given this same instance.
        snappingRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
