/*
 * Turns a list of Notification objects into tracking requests when called, normally via
 * NotificationTrackerPresenter.toRequestsObservable, which runs it on subscription. Each eligible
 * notification's JSON body comes from the presenter's buildNotificationBody and is parsed by Gson
 * into a NotificationTrackerRequest.
 */
package app.tracker.sync;

import app.api.GsonHolder;

import com.cybenex.appactivitytrackor.models.request.NotificationTrackerRequest;
import com.cybenex.dashboard.newmodels.notificationmodels.Notification;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class NotificationRequestsCallable implements Callable<ArrayList<NotificationTrackerRequest>> {
    private final NotificationTrackerPresenter notificationTrackerPresenter;

    private final List notifications;

    public NotificationRequestsCallable(NotificationTrackerPresenter notificationTrackerPresenter, List notifications) {
        this.notificationTrackerPresenter = notificationTrackerPresenter;
        this.notifications = notifications;
    }

    @Override
    public ArrayList<NotificationTrackerRequest> call() throws Exception {
        ArrayList<NotificationTrackerRequest> notificationRequests = new ArrayList<>();
        for (Object item : notifications) {
            // Every element must be a Notification; any other type throws ClassCastException,
            // which fails the stream.
            Notification notification = (Notification) item;
            // Null entries and notifications the user already interacted with are skipped, so an
            // all-interacted list yields an empty request batch.
            if (notification != null && !notification.isUserInteracted()) {
                // opened is false, so each request marks the notification as viewed only.
                NotificationTrackerRequest notificationTrackerRequest = GsonHolder.getGson().fromJson(notificationTrackerPresenter.buildNotificationBody(notification.getId(), false), NotificationTrackerRequest.class);
                notificationRequests.add(notificationTrackerRequest);
            }
        }
        return notificationRequests;
    }
}
