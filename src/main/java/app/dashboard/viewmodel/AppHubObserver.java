/*
 * Receives app hub replies and publishes only those that are successful and carry data to the
 * dashboard view model's appHub live data; the subscription, error and completion callbacks do
 * nothing.
 */
package app.dashboard.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.apphubmodels.AppHub;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AppHubObserver implements Observer<BaseModel<AppHub>> {

    private final DashboardViewModel viewModel;

    public AppHubObserver(DashboardViewModel viewModel) {

        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseModel<AppHub> response) {

        if (response != null && response.isSuccessful() && response.getData() != null) {

            // postValue lets this run off the main thread, and observers receive the value later
            // on the main thread.
            viewModel.appHub.postValue(response.getData());
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
