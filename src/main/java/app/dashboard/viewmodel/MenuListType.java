/*
 * Captures the generic type ArrayList<AppMenu> by subclassing TypeToken, so that Gson can read a
 * list of AppMenu.
 */
package app.dashboard.viewmodel;

import com.cybenex.dashboard.newmodels.menumodels.AppMenu;

import java.util.ArrayList;

public class MenuListType extends com.google.gson.reflect.TypeToken<ArrayList<AppMenu>> {
    private final HomeFeedViewModel viewModel;


    public MenuListType(HomeFeedViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
