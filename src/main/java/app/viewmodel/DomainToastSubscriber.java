/*
 * Receives DomainViewModel's domain responses on the main thread and puts a valid payload into
 * domainResult; subscription, error and completion signals are ignored.
 */
package app.viewmodel;

import com.cybenex.app.model.DomainModel;
import com.cybenex.base.BaseModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Publish the loaded domain to the result live data
 */
public class DomainToastSubscriber implements Observer<BaseModel<DomainModel>> {

    public final DomainViewModel viewModel;

    public DomainToastSubscriber(DomainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {
        //nothing
    }

    @Override
    public void onNext(BaseModel<DomainModel> model) {
        // The fallback from DomainToastErrorHandler is filtered here too unless it reports success
        // with data, and when it is filtered domainResult keeps its previous value.
        if (model != null && model.isSuccessful() && model.getData() != null) {
            viewModel.domainResult.postValue(model.getData());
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
