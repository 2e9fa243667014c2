/*
 * RxJava observer for lists of notification trackers that ignores subscription, items and
 * completion and only logs errors. The stored service is not used by any of its callbacks.
 */
package app.push.tracking;

import com.cybenex.appactivitytrackor.models.NotificationTracker;
import com.cybenex.pushnotification.ActionHandlerService;
import com.cybenex.util.Utilities;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class TrackingObserver implements Observer<List<NotificationTracker>> {

    public final ActionHandlerService service;

    public TrackingObserver(ActionHandlerService service) {
        this.service = service;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(List<NotificationTracker> notificationTrackers) {

    }

    @Override
    public void onError(Throwable e) {
        Utilities.Log(e);
    }

    @Override
    public void onComplete() {

    }
}
