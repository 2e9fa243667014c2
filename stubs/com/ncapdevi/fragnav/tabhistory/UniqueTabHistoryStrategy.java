// Stand-in for com.ncapdevi:frag-nav (UniqueTabHistoryStrategy), which no registry serves here.
package com.ncapdevi.fragnav.tabhistory;

import com.ncapdevi.fragnav.FragNavSwitchController;

import java.util.ArrayList;
import java.util.List;

/**
 * Back from the root of a tab returns to the tab visited before it; each tab is kept once in the
 * history, at the place of its last visit.
 */
public class UniqueTabHistoryStrategy implements NavigationStrategy {

    public final FragNavSwitchController switchController;
    private final List<Integer> history = new ArrayList<>();

    public UniqueTabHistoryStrategy(FragNavSwitchController switchController) {
        this.switchController = switchController;
    }

    public void onTabSwitched(int index) {
        history.remove(Integer.valueOf(index));
        history.add(index);
    }

    /**
     * Drops the current tab from the history and returns the one before it, or -1 when there is
     * none.
     */
    public int popTab() {
        if (history.size() < 2) {
            return -1;
        }
        history.remove(history.size() - 1);
        return history.get(history.size() - 1);
    }

    public void clear() {
        history.clear();
    }
}
