/*
 * Holds the campaign-tracking payload that Gson fills from the annotated JSON keys, and carries it
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the fields in the same order: actionUnlocked, user, campaignTriggered, then campaign. That order
 * differs from the declaration order. The nested user and campaign objects are written and read
 * through their own Parcelable code.
 */
package com.cybenex.pushnotification.jsonmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.push.tracking.parcel.CampaignTrackingDataCreator;

import com.cybenex.base.model.UserData;

/**
 * Class to store the response of App CampaignTracking.
 *
 */

public class CampaignTrackingData implements Parcelable {

    @SerializedName("user")
    public UserData user;

    @SerializedName("actionUnlocked")
    public boolean actionUnlocked;

    @SerializedName("campaignTriggered")
    public boolean campaignTriggered;

    @SerializedName("campaign")
    public CampaignTrackingInfo campaign;


    public CampaignTrackingData() {
    }

    public CampaignTrackingInfo getCampaign() {
        return campaign;
    }

    public void setCampaign(CampaignTrackingInfo campaign) {
        this.campaign = campaign;
    }

    /**
     * Android finds this public static CREATOR by name when unparcelling, so its name and
     * modifiers must stay as they are.
     */
    public static final Creator<CampaignTrackingData> CREATOR = new CampaignTrackingDataCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.actionUnlocked ? (byte) 1 : 0);
        dest.writeParcelable(this.user, flags);
        dest.writeByte(this.campaignTriggered ? (byte) 1 : 0);
        dest.writeParcelable(this.campaign, flags);
    }

    public CampaignTrackingData(Parcel in) {
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        this.actionUnlocked = in.readByte() != 0;
        this.user = in.readParcelable(UserData.class.getClassLoader());
        this.campaignTriggered = in.readByte() != 0;
        this.campaign = in.readParcelable(CampaignTrackingInfo.class.getClassLoader());
    }
}
