/*
 * Observer that publishes a whole successful BaseModel, not just its data, into the session view
 * model's baseLiveData; other signals are ignored.
 */
package app.viewmodel;

import com.cybenex.base.BaseModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class BaseSubscriber implements Observer<BaseModel> {

    public final SessionViewModel viewModel;

    public BaseSubscriber(SessionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {
        //nothing
    }

    @Override
    public void onNext(BaseModel model) {
        // The model must be non-null and successful and must carry data to be posted; otherwise
        // nothing happens.
        if (model != null && model.isSuccessful() && model.getData() != null) {
            viewModel.baseLiveData.postValue(model);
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
