/*
 * Final subscriber shared by NotificationTrackerPresenter's notification-tracking pipelines.
 * Emitted lists, subscription and completion are ignored; errors that get past the pipelines'
 * onErrorReturn fallback, such as one thrown by the fallback itself, are sent to the presenter's
 * Log method.
 */
package app.tracker.sync;

import com.cybenex.appactivitytrackor.models.NotificationTracker;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class NotificationObserver implements Observer<List<NotificationTracker>> {

    private final NotificationTrackerPresenter notificationTrackerPresenter;

    public NotificationObserver(NotificationTrackerPresenter notificationTrackerPresenter) {
        this.notificationTrackerPresenter = notificationTrackerPresenter;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(List<NotificationTracker> response) {

    }

    @Override
    public void onError(Throwable e) {
        notificationTrackerPresenter.Log(e);
    }

    @Override
    public void onComplete() {

    }
}
