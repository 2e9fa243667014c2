/*
 * Receives the app hub response from the stream built by the view model's loadAppHub and posts its
 * data to that view model's app hub LiveData only when the response is non-null, successful and
 * carries data. The subscribe, error and completion callbacks do nothing.
 */
package app.profile.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.apphubmodels.AppHub;

import io.reactivex.disposables.Disposable;

/**
 * Observer delivering the loaded {@link AppHub} to the view model.
 */
public class AppHubObserver implements io.reactivex.Observer<BaseModel<AppHub>> {

    public final NotificationPermissionsViewModel viewModel;

    public AppHubObserver(NotificationPermissionsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseModel<AppHub> basicResultBaseModel) {
        if (basicResultBaseModel != null) {
            if (basicResultBaseModel.isSuccessful() && basicResultBaseModel.getData() != null) {
                // postValue hands the value to LiveData from any thread, so observers see it on
                // the main thread.
                NotificationPermissionsViewModel.appHubLiveDataOf(viewModel).postValue(basicResultBaseModel.getData());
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
