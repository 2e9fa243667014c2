/*
 * Last stage of loadHub, on the main thread: a non-null, successful response with data replaces
 * hubLive's value, overriding any cached hub posted at construction.
 */
package app.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.apphubmodels.AppHub;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class HubSubscriber implements Observer<BaseModel<AppHub>> {

    public final AppHubViewModel viewModel;

    public HubSubscriber(AppHubViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseModel<AppHub> model) {
        // Every other signal is a no-op; errors have already been posted by HubErrorHandler.
        if (model != null && model.isSuccessful() && model.getData() != null) {
            viewModel.hubLive.postValue(model.getData());
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
