/*
 * Wraps a campaign-tracking response: a success flag, a message and the nested
 * CampaignTrackingData, which Gson fills from the status, message and data keys. As a Parcelable
 * it writes the flag as a byte, then the message, then the nested data object. The constructor
 * reads them back in that same order.
 */
package com.cybenex.pushnotification.jsonmodels;

import android.os.Parcel;
import android.os.Parcelable;

import app.push.tracking.parcel.CampaignTrackingResultCreator;
import com.google.gson.annotations.SerializedName;

/**
* Class to store the response of App CampaignTracking.
*
*/

public class CampaignTrackingResult implements Parcelable {

    @SerializedName("status")
    public boolean status;

    @SerializedName("data")
    public CampaignTrackingData data;

    @SerializedName("message")
    public String message;

    public CampaignTrackingResult() {
    }

    public void setData(CampaignTrackingData data) {
        this.data = data;
    }

    public CampaignTrackingData getData() {
        return data;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public static final Creator<CampaignTrackingResult> CREATOR = new CampaignTrackingResultCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean travels as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.status ? (byte) 1 : 0);
        dest.writeString(this.message);
        dest.writeParcelable(this.data, flags);
    }

    public CampaignTrackingResult(Parcel in) {
        this.status = in.readByte() != 0;
        this.message = in.readString();
        // The nested data is restored with its own class loader, and a null written by
        // writeParcelable comes back as null.
        this.data = in.readParcelable(CampaignTrackingData.class.getClassLoader());
    }
}
