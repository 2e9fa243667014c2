/*
 * Restyles the snapping recycler view's children on every scroll and keeps its drag and fling
 * flags in step with scroll state changes. When scrolling goes idle it snaps to the center view
 * and refreshes the selection, then stores the new state on the view.
 */
package app.feed.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenex.dashboard.customviews.SnappingRecyclerView;

public class SnapScrollListener extends RecyclerView.OnScrollListener {
    public final SnappingRecyclerView snappingRecyclerView;

    public SnapScrollListener(SnappingRecyclerView snappingRecyclerView) {
        this.snappingRecyclerView = snappingRecyclerView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Restyling runs on every scroll step so the styling of child views follows their position
        // while they move.
        SnappingRecyclerView.restyleChildViews(snappingRecyclerView);
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // When a drag starts, the fling flag is set unless the view already counts as dragging;
        // settling sets the dragging flag instead.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            if (SnappingRecyclerView.isDragging(snappingRecyclerView)){

            }else {
                SnappingRecyclerView.setFlinging(snappingRecyclerView, true);
            }
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Snap to the center view when the scroll comes to rest
            if (SnappingRecyclerView.isFlinging(snappingRecyclerView)) {
                snappingRecyclerView.snapToView(snappingRecyclerView.getCenterView());
            }
            // We can drop out of DRAG or FLING mode now that we're in IDLE
            SnappingRecyclerView.setFlinging(snappingRecyclerView, false);
            SnappingRecyclerView.setDragging(snappingRecyclerView, false);

                    // This idle snap runs whether or not a fling came first, and is skipped only
                    // when there is no center view.
                    if(snappingRecyclerView.getCenterView() != null) {
                        snappingRecyclerView.snapToView(snappingRecyclerView.getCenterView());
                    }

                    SnappingRecyclerView.refreshSelection(snappingRecyclerView);

        } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            SnappingRecyclerView.setDragging(snappingRecyclerView, true);
        }
        // The state is stored last, after the flags are updated, so the view's stored state
        // matches newState once this returns.
        SnappingRecyclerView.setScrollState(snappingRecyclerView, newState);
    }
}
