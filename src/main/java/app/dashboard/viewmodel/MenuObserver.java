/*
 * Takes a received menu list, sets it as the sub-menus of every type 6 menu among the view model's
 * current menus, and then reposts those menus.
 */
package app.dashboard.viewmodel;

import com.cybenex.dashboard.newmodels.menumodels.AppMenu;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/** Attaches the received menus as sub-menus of the type 6 menus */
public class MenuObserver implements Observer<ArrayList<AppMenu>> {
    private final HomeFeedViewModel viewModel;


    public MenuObserver(HomeFeedViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(ArrayList<AppMenu> result) {
        // Nothing happens for a null or empty result, or when the menus LiveData holds no value
        // yet; in that case the received list is dropped and not kept for later.
        if (result == null || result.isEmpty()) return;

        if (viewModel.getMenusLiveData() != null &&
                viewModel.getMenusLiveData().getValue() != null &&
                !viewModel.getMenusLiveData().getValue().isEmpty()) {
            // This is the list the LiveData already holds, so the menus change in place before the
            // repost notifies observers.
            ArrayList<AppMenu> menuList = viewModel.getMenusLiveData().getValue();
            for (AppMenu menu : menuList) {
                if (menu.getType() == 6) {
                    menu.setHasSubMenus(true);
                    menu.setSubMenus(result);
                }
            }

            // Update live data with the changed menus
            viewModel.getMenusLiveData().postValue(menuList);
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
