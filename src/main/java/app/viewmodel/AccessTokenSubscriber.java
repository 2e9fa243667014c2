/*
 * Final observer of the access-token refresh stream: it publishes the response payload to
 * accessTokenLiveData and ignores subscription, error and completion signals.
 */
package app.viewmodel;

import com.cybenex.app.model.UpdateAccessTokenResponseModel;
import com.cybenex.base.BaseModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AccessTokenSubscriber implements Observer<BaseModel<UpdateAccessTokenResponseModel>> {

    public final SessionViewModel viewModel;

    public AccessTokenSubscriber(SessionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {
        //nothing
    }

    @Override
    public void onNext(BaseModel<UpdateAccessTokenResponseModel> model) {
        // Null, unsuccessful or data-less models are dropped silently, because failures are
        // reported earlier in the stream by the error handler.
        if (model != null && model.isSuccessful() && model.getData() != null) {
            viewModel.accessTokenLiveData.postValue(model.getData());
        }
    }

    @Override
    public void onError(Throwable e) {
        //nothing
    }

    @Override
    public void onComplete() {
        //nothing
    }
}
