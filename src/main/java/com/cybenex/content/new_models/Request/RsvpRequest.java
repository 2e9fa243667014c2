/*
 * Carries one integer RSVP status, which Gson serializes under rsvpStatus and which is written to
 * a Parcel as a single int.
 */
package com.cybenex.content.new_models.Request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.content.request.parcel.RsvpRequestCreator;

public class RsvpRequest implements Parcelable{

    @SerializedName(value = "rsvpStatus" )public int rsvpStatus;
    public final static Creator<RsvpRequest> CREATOR = new RsvpRequestCreator();

    public RsvpRequest() {
    }

    public void setRsvpStatus(int rsvpStatus) {
        this.rsvpStatus = rsvpStatus;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // The constructor that reads a Parcel takes back exactly this one int, so the two must
        // change together.
        out.writeInt(rsvpStatus);
    }

    public RsvpRequest(Parcel in)
    {
        rsvpStatus = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
