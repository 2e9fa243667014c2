/*
 * Holds only the StickyHeaderAdapter contract that list adapters implement; the private
 * constructor keeps the outer class from being instantiated, so it serves only as a namespace.
 */
package app.sdk.dashboard.stickyheader;

import android.view.View;

/**
 * Sticky section headers of a list: the header of the section at the top of the list stays drawn
 * over the list until the next header pushes it away.
 */
public final class StickyHeaders {

    private StickyHeaders() {
    }

    /**
     * What an adapter tells the sticky header decoration about its rows.
     */
    public interface StickyHeaderAdapter {
        /**
         * The position of the header of the section that holds itemPosition.
         */
        int getHeaderPosition(int itemPosition);

        boolean isStickyHeader(int position);

        /**
         * The layout the sticky copy of the header at position is drawn from.
         */
        int getStickyHeaderLayout(int position);

        void bindStickyHeader(View view, int position);
    }
}
