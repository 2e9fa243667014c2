/*
 * Listener contract with an integer status callback and a tagged AppMenu click callback.
 */
package app.menu;

import com.cybenex.dashboard.newmodels.menumodels.AppMenu;

public interface MenuCallback {
    void onStatus(int status);
    void onMenuClick(String tag, AppMenu menu);
}
