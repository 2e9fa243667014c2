/*
 * Holds a notification's tracking state both as Gson fills it from JSON and as a Parcel. The
 * parcel order differs from the declaration order: id, the three strings, then the two flags. The
 * constructor and writeToParcel must keep that order in step. CREATOR, built by
 * NotificationTrackerParcelCreator, rebuilds instances.
 */
package com.cybenex.appactivitytrackor.models;

import android.os.Parcel;
import android.os.Parcelable;

import app.tracker.parcel.NotificationTrackerParcelCreator;
import com.google.gson.annotations.SerializedName;

/**
 * One notification's tracking state as the server returns it from PATCH
 * notification/multiple-view: the notification id with its opened and viewed flags and times.
 */
public class NotificationTracker implements Parcelable {
    public static final Creator<NotificationTracker> CREATOR = new NotificationTrackerParcelCreator();

    @SerializedName("id")
    public int id;
    /**
     * Boolean rather than boolean, so a flag missing from the JSON stays null and is told apart
     * from false.
     */
    @SerializedName("opened")
    public Boolean opened;
    @SerializedName("openedOn")
    public String openedOn;
    @SerializedName("viewed")
    public Boolean viewed;
    @SerializedName("viewedOn")
    public String viewedOn;
    @SerializedName("sessionId")
    public String sessionId;

    public NotificationTracker() {
    }

    public NotificationTracker(Parcel in) {
        id = in.readInt();
        openedOn = in.readString();
        viewedOn = in.readString();
        sessionId = in.readString();
        // 0 is null, 1 true, 2 false, as in NotificationTrackerRequest.
        byte tmpOpened = in.readByte();
        // Any byte other than 0 and 1 also reads as false, not only 2.
        opened = tmpOpened == 0 ? null : tmpOpened == 1;
        byte tmpViewed = in.readByte();
        viewed = tmpViewed == 0 ? null : tmpViewed == 1;
    }

    public int getId() {
        return id;
    }

    public Boolean getOpened() {
        return opened;
    }

    public Boolean getViewed() {
        return viewed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(openedOn);
        dest.writeString(viewedOn);
        dest.writeString(sessionId);
        // opened true writes 1, false writes 2 and null writes 0; viewed is encoded the same way.
        dest.writeByte((byte) (opened == null ? 0 : opened ? 1 : 2));
        dest.writeByte((byte) (viewed == null ? 0 : viewed ? 1 : 2));
    }
}
