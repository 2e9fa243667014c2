/*
 * Request body for an activity-tracking call, filled through setters, serialised by Gson from the
 * @Expose fields under their JSON keys, and also passable as a Parcelable. writeToParcel and the
 * Parcel constructor must keep the same layout: six strings in a fixed order, then a flag byte and
 * an optional int for duration.
 */
package com.cybenex.appactivitytrackor.models.request;

import android.os.Parcel;
import android.os.Parcelable;

import app.tracker.parcel.request.ActivityTrackerRequestParcelCreator;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActivityTrackerRequest implements Parcelable {

    public static final Creator<ActivityTrackerRequest> CREATOR = new ActivityTrackerRequestParcelCreator();

    @Expose
    @SerializedName("activityType")
    public String activityType;

    @Expose
    @SerializedName("relatedId")
    public String relatedId;

    @Expose
    @SerializedName("activityTime")
    public String activityTime;

    @Expose
    @SerializedName("sessionId")
    public String sessionId;

    @Expose
    @SerializedName("appExitSessionId")
    public String appExitSessionId;

    @Expose
    @SerializedName("notes")
    public String notes;

    @Expose
    @SerializedName("duration")
    public Integer duration = null;

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setAppExitSessionId(String appExitSessionId) {
        this.appExitSessionId = appExitSessionId;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityType);
        dest.writeString(relatedId);
        dest.writeString(activityTime);
        dest.writeString(sessionId);
        dest.writeString(appExitSessionId);
        dest.writeString(notes);
        // writeInt cannot carry null, so a marker byte comes first: null writes just 0, while a
        // duration of 30 writes 1 and then 30.
        if (duration == null){
            dest.writeByte((byte)0);
        }else {
            dest.writeByte((byte)1);
            dest.writeInt(duration);
        }
    }

    /**
     * Empty constructor for building a request through the setters.
     */
    public ActivityTrackerRequest(){

    }

    public ActivityTrackerRequest(Parcel in) {
        activityType = in.readString();
        relatedId = in.readString();
        activityTime = in.readString();
        sessionId = in.readString();
        appExitSessionId = in.readString();
        notes = in.readString();
        // The presence byte is read first, and an int follows only when that byte is non-zero,
        // matching writeToParcel.
        byte tmpDuration = in.readByte();
        if (tmpDuration == 0) {
            duration = null;
        } else {
            duration = in.readInt();
        }
    }
}
