/*
 * Publishes the notification chat count to the dashboard view model when a reply arrives that is
 * non-null, marked successful and has data; other replies and all other callbacks are ignored.
 */
package app.dashboard.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.NotificationChatCount;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ChatCountObserver implements Observer<BaseModel<NotificationChatCount>> {

    private final DashboardViewModel viewModel;

    public ChatCountObserver(DashboardViewModel viewModel) {

        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseModel<NotificationChatCount> response) {

        // A failed or empty reply leaves the previous chatCount value in place.
        if (response != null
                && response.isSuccessful()
                && response.getData() != null) {

            viewModel.chatCount.postValue(response.getData());
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
