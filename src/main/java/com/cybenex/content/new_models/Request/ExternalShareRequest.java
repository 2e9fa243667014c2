/*
 * Wraps one link string for a share request, which Gson maps to the JSON key link and which is
 * written to or read from a Parcel as a single string that may be null.
 */
package com.cybenex.content.new_models.Request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.content.request.parcel.ExternalShareRequestCreator;

public class ExternalShareRequest implements Parcelable{

    @SerializedName(value = "link" )public String link;
    public final static Creator<ExternalShareRequest> CREATOR = new ExternalShareRequestCreator();

    public ExternalShareRequest() {
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(link);
    }

    public ExternalShareRequest(Parcel in) {
        link = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
