/*
 * Carries a notification's opened and viewed status with their times, for Gson under the named
 * keys and as a Parcelable; the Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them.
 */
package com.cybenex.appactivitytrackor.models.request;

import android.os.Parcel;
import android.os.Parcelable;

import app.tracker.parcel.request.NotificationTrackerRequestParcelCreator;
import com.google.gson.annotations.SerializedName;

public class NotificationTrackerRequest implements Parcelable {

    public static final Creator<NotificationTrackerRequest> CREATOR = new NotificationTrackerRequestParcelCreator();

    public NotificationTrackerRequest(Parcel parcel) {
        sessionId = parcel.readString();
        openedOn = parcel.readString();
        viewedOn = parcel.readString();
        byte tmpOpened = parcel.readByte();
        // Byte 0 restores null; any other byte is true only when it equals 1.
        opened = tmpOpened == 0 ? null : tmpOpened == 1;
        byte tmpViewed = parcel.readByte();
        viewed = tmpViewed == 0 ? null : tmpViewed == 1;
        id = parcel.readInt();
    }

    @SerializedName("opened")
    public Boolean opened ;

    @SerializedName("openedOn")
    public String openedOn ;

    @SerializedName("viewed")
    public Boolean viewed ;

    @SerializedName("viewedOn")
    public String viewedOn ;

    @SerializedName("id")
    public int id ;

    @SerializedName("sessionId")
    public String sessionId ;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sessionId);
        dest.writeString(openedOn);
        dest.writeString(viewedOn);
        // Each Boolean is packed into one byte, 0 for null, 1 for true and 2 for false; for
        // example, opened = false writes 2, which reads back as false.
        dest.writeByte((byte) (opened == null ? 0 : opened ? 1 : 2));
        dest.writeByte((byte) (viewed == null ? 0 : viewed ? 1 : 2));
        dest.writeInt(id);
    }
}
