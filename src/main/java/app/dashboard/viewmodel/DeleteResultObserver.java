/*
 * Delivers delete results, posting the result data to deleteResultLiveData when both the model and
 * its data are present.
 */
package app.dashboard.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.notificationmodels.NotificationDeleteResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DeleteResultObserver implements Observer<BaseModel<NotificationDeleteResult>> {
    public final NotificationViewModel viewModel;

    public DeleteResultObserver(NotificationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(BaseModel<NotificationDeleteResult> notificationResult) {
        if (notificationResult!=null && notificationResult.getData()!=null) {
            NotificationViewModel.deleteResultOf(viewModel).postValue(notificationResult.getData());
        }
    }

    /**
     * Upstream failures are already turned into an alert by DeleteErrorAlerter in
     * deleteNotification; this callback does nothing.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }
}
