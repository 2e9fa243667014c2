/*
 * Gson fills the model from the RSVP JSON, and the parcel code carries it between screens. Fields
 * a given reply does not include keep their defaults: 0 for the ints and null for the user.
 */
package com.cybenex.content.new_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.cybenex.base.model.UserData;
import app.content.parcel.AttendeeCreator;

/**
 * An event RSVP: as a list item of GET content/event/{id}/rsvp it carries the user, and as the
 * reply of POST content/event/{id}/rsvp it carries the new status and attendee count.
 */
public class Attendee implements Parcelable {

    @SerializedName("id")
    public int id;

    /**
     * The JSON key is "rsvpStatus", stored under the shorter field name status.
     */
    @SerializedName("rsvpStatus")
    public int status;

    @SerializedName("rsvpCount")
    public int rsvpCount;

    @SerializedName("user")
    public UserData userData;

    public static final Creator<Attendee> CREATOR = new AttendeeCreator();

    public Attendee() {
    }

    /**
     * The read order (id, status, count, user) must match writeToParcel exactly.
     */
    public Attendee(Parcel in) {
        id = in.readInt();
        status = in.readInt();
        rsvpCount = in.readInt();
        // The user is nested as its own Parcelable, so UserData's class loader is passed to
        // rebuild it.
        userData = in.readParcelable(UserData.class.getClassLoader());
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getRsvpCount() {
        return rsvpCount;
    }

    public UserData getUserData() {
        return userData;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(status);
        dest.writeInt(rsvpCount);
        dest.writeParcelable(userData, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
