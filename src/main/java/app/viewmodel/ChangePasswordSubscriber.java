/*
 * End observer of the change-password stream: it forwards each successful response to
 * resultLiveData and ignores every other signal.
 */
package app.viewmodel;

import com.cybenex.base.BaseModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ChangePasswordSubscriber implements Observer<BaseModel> {

    public final ChangePasswordViewModel viewModel;

    public ChangePasswordSubscriber(ChangePasswordViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {
        //nothing
    }

    @Override
    public void onNext(BaseModel model) {
        // Unlike the hub and domain subscribers, this one requires no data, so a success with no
        // body is still posted, matching validateResponse.
        if (model != null && model.isSuccessful()) {
            viewModel.resultLiveOf(viewModel).postValue(model);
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
