/*
 * Sends app activity events to the backend through ApiManager. trackActivity sends one event built
 * by buildActivityRequests; trackActivities converts a mixed item list via
 * ActivityRequestsCallable, which calls back into buildSocialBody and toContentBody. Both
 * pipelines unwrap the BaseModel response with extractActivityTrackers and turn failures into a
 * logged empty list. They make the call on the io scheduler and deliver to the shared
 * activityObserver on the main thread.
 */
package app.tracker.sync;

import android.app.Application;
import android.text.TextUtils;

import app.api.ApiManager;
import app.api.GsonHolder;
import app.base.ui.SurveyViewModel;
import app.helpers.RelativeDateFormatter;
import app.util.AppSettings;

import com.cybenex.appactivitytrackor.models.ActivityTracker;
import com.cybenex.appactivitytrackor.models.request.ActivityTrackerRequest;
import com.cybenex.base.BaseModel;
import com.cybenex.content.new_models.Content;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;
import com.cybenex.util.Utilities;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AnalyticsViewModel extends SurveyViewModel {
    /**
     * One ActivityObserver instance receives every subscription made by this view model.
     */
    public Observer<List<ActivityTracker>> activityObserver = new ActivityObserver(this);

    public AnalyticsViewModel(Application application) {
        super(application);
    }

    /**
     * Throwing on an unsuccessful response turns an API-level failure into a stream error, which
     * the pipelines' onErrorReturn step then logs and replaces with an empty list.
     */
    public final List<ActivityTracker> extractActivityTrackers(BaseModel<List<ActivityTracker>> response) throws Exception {
        if (response.isSuccessful()) {
            return response.getData();
        } else {
            throw new Exception(response.getErrorMessage());
        }
    }

    public final ArrayList<ActivityTrackerRequest> buildActivityRequests(String id, String value) throws Exception {
        ArrayList<ActivityTrackerRequest> body = new ArrayList<>();
        ActivityTrackerRequest activityTrackerRequest = new ActivityTrackerRequest();
        activityTrackerRequest.setActivityType(value);
        activityTrackerRequest.setActivityTime(RelativeDateFormatter.getCurrentTimestamp());
        if (!TextUtils.isEmpty(id)) {
            activityTrackerRequest.setRelatedId(id);
        }
        // Duration is set only for the app-exit event and only when an open time was stored, in
        // seconds. Example: opened at 1000, now 1120 gives |1120 - 1000 - 2| = 118; Math.abs keeps
        // very short gaps non-negative, so a 1-second gap yields 1, not -1.
        if (value.equalsIgnoreCase("app-exit") && AppSettings.getAppOpenTime(getApplication()) > 0) {
            // seconds elapsed since the app was opened
            int openDuration = (int) Math.abs((System.currentTimeMillis() / 1000) - AppSettings.getAppOpenTime(getApplication()) - 2);
            activityTrackerRequest.setDuration(openDuration);
        }
        activityTrackerRequest.setSessionId(AppSettings.getLanguageCode());
        activityTrackerRequest.setNotes(value);
        body.add(activityTrackerRequest);
        return body;
    }

    /**
     * buildActivityRequests runs on the caller's thread before subscription, so its exceptions
     * reach the caller; only the subscribed chain runs on the io scheduler.
     */
    public void trackActivity(String id, String value) throws Exception {

        ApiManager.getInstance()
                .trackActivities(buildActivityRequests(id, value))
                .map(this::extractActivityTrackers)
                .onErrorReturn(new ActivityErrorHandler(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(activityObserver);
    }

    /**
     * Builds a social-view JSON body for one post; ActivityRequestsCallable parses it into an
     * ActivityTrackerRequest, so these keys decide which request fields get filled.
     */
    public final String buildSocialBody(SocialFeedDataModel detailModel) throws Exception {
        JSONObject param = new JSONObject();
        param.put("activityType", "social-view");
        param.put("notes", "social-view");
        param.put("relatedId", detailModel.getId());
        param.put("activityTime", RelativeDateFormatter.getCurrentTimestamp());
        param.put("sessionId", AppSettings.getLanguageCode());
        return param.toString();
    }

    /**
     * fromCallable defers building the requests until subscription, so in trackActivities the JSON
     * building and parsing happen on the io scheduler rather than the caller's thread.
     */
    public final Observable<ArrayList<ActivityTrackerRequest>> toRequestsObservable(List items) throws Exception {
        return Observable.fromCallable(new ActivityRequestsCallable(this, items));
    }

    public final String toContentBody(Content content) throws Exception {
        JSONObject param = new JSONObject();
        param.put("activityType", "content-view");
        param.put("notes", "content-view");
        param.put("relatedId", content.getId());
        param.put("activityTime", RelativeDateFormatter.getCurrentTimestamp());
        param.put("sessionId", AppSettings.getLanguageCode());
        return param.toString();
    }

    /**
     * For an HTTP error, the server's error body is parsed as BaseModel and its message logged
     * under the "Activity" tag before the general Log call. If that parsing throws, the failure
     * reaches activityObserver.onError instead of becoming an empty list.
     */
    public void trackActivities(List model) throws Exception {
        toRequestsObservable(model).
                flatMap(body -> ApiManager
                        .getInstance()
                        .trackActivities(body))
                .map(this::extractActivityTrackers)
                .onErrorReturn(throwable -> {
                    if (throwable instanceof HttpException) {
                        HttpException httpException = (HttpException) throwable;
                        ResponseBody errorBody = httpException.response().errorBody();
                        BaseModel baseModel = GsonHolder.getGson().fromJson(errorBody.string(), BaseModel.class);
                        Utilities.e("Activity", baseModel.getErrorMessage());
                    }
                    Log(throwable);
                    return new ArrayList<>();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(activityObserver);
    }

}
