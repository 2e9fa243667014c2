/*
 * Implemented by LocationListFragment, where onSortChanged ignores a repeat pick and onClearAll
 * does nothing.
 */
package app.listeners;

import com.cybenex.dashboard.newmodels.Sort;

/**
 * Told when a sort option is picked (with its row position), or when the sort sheet is closed
 * without a pick, which clears the sort.
 */
public interface SortListener {
    void onSortChanged(Sort sort, int position);

    void onClearAll();
}
