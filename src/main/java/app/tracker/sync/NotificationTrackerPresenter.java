/*
 * Reports notification views and opens to the backend through ApiManager. trackNotification sends
 * one request built directly from buildNotificationBody; trackNotifications converts a whole list
 * through NotificationRequestsCallable, which calls buildNotificationBody for each eligible item.
 * Both unwrap the BaseModel response with extractNotificationTrackers and log and swallow failures
 * as an empty list. They make the call on the io scheduler and deliver to the shared
 * notificationObserver on the main thread.
 */
package app.tracker.sync;

import android.app.Application;

import app.api.ApiManager;
import app.api.GsonHolder;
import app.base.ui.SurveyViewModel;
import app.helpers.RelativeDateFormatter;
import app.util.AppSettings;

import com.cybenex.appactivitytrackor.models.NotificationTracker;
import com.cybenex.appactivitytrackor.models.request.NotificationTrackerRequest;
import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.notificationmodels.Notification;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NotificationTrackerPresenter extends SurveyViewModel {

    public Observer<List<NotificationTracker>> notificationObserver = new NotificationObserver(this);

    public NotificationTrackerPresenter(Application application) {
        super(application);
    }

    /**
     * The request list is built at subscription time on the io scheduler, so a bad element
     * surfaces as a logged stream error rather than an exception to the caller.
     */
    public void trackNotifications(List<Notification> model) {
        toRequestsObservable(model).
                flatMap(body -> ApiManager
                        .getInstance()
                        .trackNotifications(body))
                .map(this::extractNotificationTrackers)
                .onErrorReturn(throwable -> {
                    Log(throwable);
                    return new ArrayList<>();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(notificationObserver);
    }

    /**
     * Example: buildNotificationBody(42, true) gives sessionId, id 42, viewed true, viewedOn,
     * opened true and openedOn; with opened false the last two keys are left out. viewed is always
     * true.
     */
    public final String buildNotificationBody(int id, boolean opened) throws Exception {
        JSONObject param = new JSONObject();
        param.put("sessionId", AppSettings.getLanguageCode());
        param.put("id", id);
        param.put("viewed", true);
        param.put("viewedOn", RelativeDateFormatter.getCurrentTimestamp());
        if (opened) {
            param.put("opened", opened);
            param.put("openedOn", RelativeDateFormatter.getCurrentTimestamp());
        }
        return param.toString();
    }

    /**
     * An unsuccessful response is thrown as an exception carrying its error message, so the
     * onErrorReturn fallback handles it like a network failure.
     */
    public final List<NotificationTracker> extractNotificationTrackers(BaseModel<List<NotificationTracker>> response) throws Exception {
        if (response.isSuccessful()) {
            return response.getData();
        } else {
            throw new Exception(response.getErrorMessage());
        }
    }

    /**
     * Body building and Gson parsing run synchronously here, so their exceptions reach the caller
     * instead of the stream.
     */
    public void trackNotification(int id, boolean opened) throws Exception {
        NotificationTrackerRequest notificationTrackerRequest = GsonHolder.getGson().fromJson(buildNotificationBody(id, opened), NotificationTrackerRequest.class);
        ArrayList<NotificationTrackerRequest> notifications = new ArrayList<>();
        notifications.add(notificationTrackerRequest);
        ApiManager.getInstance()
                .trackNotifications(notifications)
                .map(this::extractNotificationTrackers)
                .onErrorReturn(throwable -> {
                    Log(throwable);
                    return new ArrayList<>();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(notificationObserver);
    }

    public final Observable<ArrayList<NotificationTrackerRequest>> toRequestsObservable(List<Notification> notifications) {
        return Observable.fromCallable(new NotificationRequestsCallable(this, notifications));
    }

}
