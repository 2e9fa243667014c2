/*
 * Forwards app permissions data from each reply to the dashboard view model's appPermissions live
 * data, doing nothing on subscribe, error or completion.
 */
package app.dashboard.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.apppermissionmodels.AppPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PermissionsObserver  implements Observer<BaseModel<AppPermissions>> {

    private final DashboardViewModel viewModel;

    public PermissionsObserver(DashboardViewModel viewModel) {

        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseModel<AppPermissions> response) {

        // Only null checks gate this post; unlike the other dashboard observers, the reply's
        // isSuccessful flag is not consulted.
        if (response != null && response.getData() != null) {

            viewModel.appPermissions.postValue(response.getData());
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
