/*
 * Carries an id and a share link from JSON and passes them through a Parcel. The int is written
 * before the string, and the Parcel constructor reads them back in the same order.
 */
package com.cybenex.content.new_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.content.parcel.ExternalShareCreator;

public class ExternalShare implements Parcelable {

    @SerializedName("id")
    public int id;

    @SerializedName("shareLink")
    public String shareLink;

    public static final Creator<ExternalShare> CREATOR = new ExternalShareCreator();
    public int getId() {
        return id;
    }

    public String getShareLink() {
        return shareLink;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, int then string, must match the reads in the Parcel constructor below;
        // a null shareLink survives the round trip as null.
        dest.writeInt(this.id);
        dest.writeString(this.shareLink);
    }

    public ExternalShare(Parcel in) {
        this.id = in.readInt();
        this.shareLink = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ExternalShare() {
    }
}
