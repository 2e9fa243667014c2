/*
 * Publishes a menu model that loaded successfully: it clears the channels-loading flag, posts the
 * menus to the view model's LiveData, and starts loading channel menus when the view model has a
 * channel menu.
 */
package app.dashboard.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.menumodels.AppMenu;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/** Publishes the menus once they were loaded successfully. */
public class MenuUpdateObserver implements Observer<BaseModel<ArrayList<AppMenu>>> {
    private final HomeFeedViewModel viewModel;


    public MenuUpdateObserver(HomeFeedViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseModel<ArrayList<AppMenu>> menu) {
        // A null or unsuccessful model is ignored, which leaves the loading flag and the current
        // menus unchanged; errors and completion are ignored as well.
        if (menu != null && menu.isSuccessful()) {
            viewModel.setChannelsLoading(false);
            viewModel.getMenusLiveData().postValue(menu.getData());
            // Leaderboards are fetched once the menus they attach to are set.
            if (viewModel.hasChannelMenu) {
                viewModel.loadChannelMenus();
            }
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
