/*
 * Wraps an id and a list of SocialChannelModel entries from JSON and has an empty session-change
 * hook. It parcels the list entry by entry through SocialChannelModel.CREATOR.
 */
package com.cybenex.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.listener.SessionListener;
import app.model2.SocialChannelDataModelCreator;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SocialChannelDataModel implements Parcelable, SessionListener {

    public static final Parcelable.Creator<SocialChannelDataModel> CREATOR = new SocialChannelDataModelCreator();
    @SerializedName("id")
    public int id;
    @SerializedName("socialChannels")
    public ArrayList<SocialChannelModel> socialChannels;

    public ArrayList<SocialChannelModel> getSocialChannels() {
        return socialChannels;
    }

    public int getId() {
        return id;
    }

    @Override
    public void onSessionChanged() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeTypedList(this.socialChannels);
    }

    /**
     * Reads id and then the typed list, the order writeToParcel uses; a list written as null reads
     * back as null.
     */
    public SocialChannelDataModel(Parcel in) {
        this.id = in.readInt();
        this.socialChannels = in.createTypedArrayList(SocialChannelModel.CREATOR);
    }

}
