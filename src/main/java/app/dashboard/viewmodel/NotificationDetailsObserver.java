/*
 * Posts received notification details to detailsLiveData when present; an exception while posting
 * is logged through logError and a stream error through logFailure, both of which call the view
 * model's Log.
 */
package app.dashboard.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.notificationmodels.NotificationDetails;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class NotificationDetailsObserver implements Observer<BaseModel<NotificationDetails>> {
    public final NotificationViewModel viewModel;

    public NotificationDetailsObserver(NotificationViewModel vm) {
        this.viewModel = vm;
    }

    @Override
    public void onNext(BaseModel<NotificationDetails> notificationDetailsBaseModel) {
        try {
            // Null models and models without data are skipped, so the last posted details stay.
            if (notificationDetailsBaseModel!=null && notificationDetailsBaseModel.getData()!=null) {
                NotificationViewModel.detailsOf(viewModel).postValue(notificationDetailsBaseModel.getData());
            }

        } catch (Exception ex) {
            NotificationViewModel.logError(viewModel, ex);
        }
    }

    @Override
    public void onError(Throwable e) {
        NotificationViewModel.logFailure(viewModel, e);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }
}
