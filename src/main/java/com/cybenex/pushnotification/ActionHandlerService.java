/*
 * Reports to the server, off the main thread, what the user did with a campaign notification.
 * Receivers hand it an intent through enqueueTracking, and onHandleWork copies the track id and
 * open flag into the two fields. trackCampaignAction reads those fields to build a JSON body,
 * turns it into a NotificationTrackerRequest with Gson and sends it as a one-item list through
 * ApiManager. The reply is unwrapped by extractTrackers, any failure becomes a logged empty list,
 * and the subscriber only logs what arrives.
 */
package com.cybenex.pushnotification;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import app.api.ApiManager;
import app.api.GsonHolder;
import app.helpers.RelativeDateFormatter;
import app.util.AppSettings;

import com.cybenex.appactivitytrackor.models.NotificationTracker;
import com.cybenex.appactivitytrackor.models.request.NotificationTrackerRequest;
import com.cybenex.base.BaseModel;
import com.cybenex.util.Utilities;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*
    This service help to track what user has done with campaign notification
 */
public class ActionHandlerService extends JobIntentService
{
    public int campaignTrackId; // recieved via intent
    public boolean isOpen; // whether the notification was opened


    public final void trackCampaignAction() throws Exception
    {
        String requestBody = buildRequestBody(campaignTrackId, isOpen);
        NotificationTrackerRequest notificationTrackerRequest = GsonHolder.getGson().fromJson(requestBody, NotificationTrackerRequest.class);

        ArrayList<NotificationTrackerRequest> notificationTrackerRequestList = new ArrayList<>();
        notificationTrackerRequestList.add(notificationTrackerRequest);

        // Failures upstream, including the exception extractTrackers throws for an unsuccessful
        // body, are logged and replaced by an empty list, so onNext still runs and onError is not
        // reached for them.
        ApiManager
                .getInstance()
                .trackNotifications(notificationTrackerRequestList)
                .map(this::extractTrackers)
                .onErrorReturn(throwable ->
                {
                    Utilities.Log(throwable);
                    return new ArrayList<>();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Unwraps the BaseModel reply: its data on success, otherwise an exception carrying the
     * server's error message.
     */
    public final List<NotificationTracker> extractTrackers(BaseModel<List<NotificationTracker>> body) throws Exception
    {
        if (body.isSuccessful())
        {
            return body.getData();
        }
        else
        {
            throw new Exception(body.getErrorMessage());
        }
    }

    public Observer<List<NotificationTracker>> subscriber = new Observer<List<NotificationTracker>>()
    {
        @Override
        public void onSubscribe(Disposable disposable)
        {

        }

        @Override
        public void onComplete()
        {

        }
        @Override
        public void onError(Throwable e)
        {
            Utilities.Log(e);
        }

        @Override
        public void onNext(List<NotificationTracker> result)
        {
            // This also fires with the empty list produced after a swallowed error, so the
            // COMPLETED log does not prove the call succeeded.
            Utilities.e("ActionHandlerService[subscriber]", "onNext: message: COMPLETED");
        }
    };

    /**
     * Builds the tracking request as a JSON string
     */
    public final String buildRequestBody(int infoId, boolean isOpen) throws Exception
    {
        // viewed is always true with the current time, and opened follows isOpen; only an opened
        // notification gets openedOn. For false, putting null under openedDateTime leaves that key
        // out in org.json, so the body ends with opened false and no opened time.
        JSONObject trackingJson = new JSONObject();
        trackingJson.put("sessionId", AppSettings.getLanguageCode());
        trackingJson.put("id", infoId);
        trackingJson.put("viewed", true);
        trackingJson.put("viewedOn", RelativeDateFormatter.getCurrentTimestamp());
        if (isOpen)
        {
            trackingJson.put("opened", isOpen);
            trackingJson.put("openedOn", RelativeDateFormatter.getCurrentTimestamp());
        }
        else
        {
            trackingJson.put("opened", isOpen);
            trackingJson.put("openedDateTime", null);
        }
        return trackingJson.toString();
    }

    @Override
    public void onHandleWork(Intent intent)
    {
        onHandleIntent(intent);
    }

    public void onHandleIntent(Intent intent)
    {
        if(intent != null)
        {
            try
            {
                // -1 marks a missing extra; any other value, including 0, goes on to the request.
                campaignTrackId = intent.getIntExtra("extra_campaign_track_id", -1);
                isOpen = intent.getBooleanExtra("extra_is_open", false);

                // we are only sending data if the tracking id is valid
                if(campaignTrackId != -1)
                {
                    trackCampaignAction();
                }
            }
            catch (Exception e)
            {
                Utilities.Log(e);
            }
        }
    }

    // call this function to track
    public static void enqueueTracking(Context context, Intent intent)
    {
        // Every enqueue for this service uses the same job id, as JobIntentService expects one id
        // per service class.
        JobIntentService.enqueueWork(context, ActionHandlerService.class, 68, intent);
    }

}
