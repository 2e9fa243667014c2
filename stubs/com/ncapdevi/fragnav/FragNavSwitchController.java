// Stand-in for com.ncapdevi:frag-nav (FragNavSwitchController), which no registry serves here.
package com.ncapdevi.fragnav;

/**
 * Told when the navigation strategy switches tab by itself (going back through the tab history),
 * so the host can mirror the selection in its tab bar.
 */
public interface FragNavSwitchController {
    void onTabSelected(int index, FragNavTransactionOptions options);
}
