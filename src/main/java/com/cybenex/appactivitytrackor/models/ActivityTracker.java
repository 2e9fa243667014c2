/*
 * Holds a tracked-activity record both as Gson fills it from JSON and as a Parcel passed between
 * Android components. writeToParcel and the Parcel constructor must write and read the same fields
 * in the same order. CREATOR, built by ActivityTrackerParcelCreator, is what Android uses to
 * rebuild instances from a Parcel.
 */
package com.cybenex.appactivitytrackor.models;

import android.os.Parcel;
import android.os.Parcelable;

import app.tracker.parcel.ActivityTrackerParcelCreator;
import com.google.gson.annotations.SerializedName;

/**
 * One tracked user activity as the server returns it from POST user/activity: the fields of the
 * ActivityTrackerRequest that was sent, plus the id the server gave it.
 */
public class ActivityTracker implements Parcelable {
    public static final Creator<ActivityTracker> CREATOR = new ActivityTrackerParcelCreator();

    @SerializedName("id")
    public int id;
    @SerializedName("activityType")
    public String activityType;
    @SerializedName("relatedId")
    public String relatedId;
    @SerializedName("activityTime")
    public String activityTime;
    @SerializedName("sessionId")
    public String sessionId;
    @SerializedName("appExitSessionId")
    public String appExitSessionId;
    @SerializedName("notes")
    public String notes;
    /**
     * An Integer rather than an int, so a duration absent from the JSON stays null instead of
     * becoming 0; the parcel keeps that distinction.
     */
    @SerializedName("duration")
    public Integer duration;

    public ActivityTracker() {
    }

    public ActivityTracker(Parcel in) {
        // Read order is id, the six strings from activityType to notes, then duration; any change
        // must be mirrored in writeToParcel or the fields shift.
        id = in.readInt();
        activityType = in.readString();
        relatedId = in.readString();
        activityTime = in.readString();
        sessionId = in.readString();
        appExitSessionId = in.readString();
        notes = in.readString();
        // A presence byte precedes the duration, as in ActivityTrackerRequest.
        duration = in.readByte() == 0 ? null : in.readInt();
    }

    public int getId() {
        return id;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getRelatedId() {
        return relatedId;
    }

    public String getSessionId() {
        return sessionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(activityType);
        dest.writeString(relatedId);
        dest.writeString(activityTime);
        dest.writeString(sessionId);
        dest.writeString(appExitSessionId);
        dest.writeString(notes);
        // With duration 30 this writes byte 1, then int 30; with null it writes only byte 0, and
        // the reader then skips readInt.
        if (duration == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(duration);
        }
    }
}
