/*
 * Final observer of SessionViewModel's legacy-key domain lookup: it posts the domain payload to
 * domainLiveData when the response is non-null, successful and has data.
 */
package app.viewmodel;

import com.cybenex.app.model.DomainModel;
import com.cybenex.base.BaseModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DomainAlertSubscriber implements Observer<BaseModel<DomainModel>> {

    public final SessionViewModel viewModel;

    public DomainAlertSubscriber(SessionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {
        //nothing
    }

    @Override
    public void onNext(BaseModel<DomainModel> model) {
        // Nothing else is reported here; errors surface earlier through the stream's onErrorReturn
        // handler.
        if (model != null && model.isSuccessful() && model.getData() != null) {
            viewModel.domainLiveData.postValue(model.getData());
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
