/*
 * Turns a notification response into LiveData updates on the NotificationViewModel. A non-empty
 * list is posted as the notifications. An empty successful response and an unsuccessful one each
 * post an error through a separate LiveData.
 */
package app.dashboard.viewmodel;

import app.resources2.StringResources;
import app.error.ErrorType;
import app.error.NotificationException;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.notificationmodels.Notification;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class NotificationObserver implements Observer<BaseModel<ArrayList<Notification>>> {
    public final NotificationViewModel viewModel;

    public NotificationObserver(NotificationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseModel<ArrayList<Notification>> models) {
        // A null response is dropped without posting anything, so observers keep their last value.
        if (models != null) {
            if (models.isSuccessful()) {
                if (models.getData() != null && !models.getData().isEmpty()) {
                    // The first-load flag is cleared only when a non-empty list arrives.
                    NotificationViewModel.setFirstLoad(viewModel, false);
                    NotificationViewModel.notificationsOf(viewModel).postValue(models.getData());
                } else {
                    // On a successful response, a null or empty list goes to the first error
                    // LiveData, using the empty message formatted with the notifications label.
                    NotificationViewModel.errorOfFirst(viewModel).postValue((new NotificationException(NotificationViewModel.activityOf(viewModel).getResources().getString(StringResources.empty_message, viewModel.getApplication().getResources().getString(StringResources.notifications)), ErrorType.ERROR_VIEW)));
                }
            } else {
                // A failed response reuses the same message and error view type but posts to the
                // second error LiveData, so observers can tell the two cases apart.
                NotificationViewModel.errorOfSecond(viewModel).postValue((new NotificationException(NotificationViewModel.activityOf(viewModel).getResources().getString(StringResources.empty_message, viewModel.getApplication().getResources().getString(StringResources.notifications)), ErrorType.ERROR_VIEW)));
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
