/*
 * Reacts to a new list of app menus by dropping a leading id-0 entry, saving the rest as JSON in
 * settings, rebuilding the fragment's menu list and redrawing its adapter. The in-memory list gets
 * a fresh id-0 guide entry in front whenever menus exist, while the saved JSON is written without
 * it. Pending menus are applied only after this rebuild, and any exception goes to the fragment's
 * menu error logger.
 */
package app.feed;

import app.util.AppSettings;

import com.google.gson.Gson;
import com.cybenex.dashboard.newmodels.menumodels.AppMenu;

import java.util.ArrayList;

/**
 * Observer class used to update new menu item changes to the user interface.
 */
public class AppMenuObserver implements androidx.lifecycle.Observer<ArrayList<AppMenu>> {
    public final HomeFragment fragment;

    public AppMenuObserver(HomeFragment f) {
        fragment = f;
    }

    @Override
    public void onChanged(ArrayList<AppMenu> appMenus) {
        if (appMenus != null) {
            try {
                if (!appMenus.isEmpty()) {
                    // Only the first element is checked. A null first entry is kept, and an id-0
                    // first entry is removed before saving, because a new id-0 guide entry is
                    // added in front below.
                    if (appMenus.get(0) != null && appMenus.get(0).getId() == 0) {
                        appMenus.remove(0);
                    }
                }

                AppSettings.removeKey(fragment.getActivity(), "app_dynamic_menu");
                Gson gson = new Gson();
                String json = gson.toJson(appMenus);
                AppSettings.saveString(fragment.getActivity(), "app_dynamic_menu", json);
                HomeFragment.getMenuItems(fragment).clear();
                // An empty list leaves the menu items empty, with no lone guide entry. For
                // example, three menus give four items, with the guide first.
                if (!appMenus.isEmpty()) {
                    AppMenu appMenuGuide = new AppMenu();
                    appMenuGuide.setId(0);
                    HomeFragment.getMenuItems(fragment).add(appMenuGuide);
                    HomeFragment.getMenuItems(fragment).addAll(appMenus);
                }
                HomeFragment.updateMenuAdapter(fragment);
                // The add button shows once quick-launch menus are stored, as when the feed loads.
                HomeFragment.animateFabVisibility(fragment, HomeFragment.getFloatingButton(fragment), false);

                // This check runs after the list and adapter are rebuilt, so pending menus are
                // applied on top of the new items.
                if (HomeFragment.isMenuRefreshNeeded(fragment)) {
                    HomeFragment.applyPendingMenus(fragment);
                }
            } catch (Exception e) {
                HomeFragment.logMenuError(fragment, e);
            }
        }
    }
}
