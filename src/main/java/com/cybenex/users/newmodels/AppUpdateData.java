/*
 * Wraps an update offer made of a download URL, the app details and an appType code; isForced
 * treats code 3 as a forced update. It is parcelled as an int, a string and a nested AppDetails,
 * and the Parcel constructor reads them back in that same order.
 */
package com.cybenex.users.newmodels;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.parcel.AppUpdateDataCreator;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppUpdateData  implements Parcelable {
    public static final Parcelable.Creator<AppUpdateData> CREATOR = new AppUpdateDataCreator();
    @SerializedName("androidUrl")
    @Expose
    public String androidUrl;
    @SerializedName("appDetails")
    @Expose
    public AppDetails appDetails;
    @SerializedName("appType")
    @Expose
    public int appType;

    public AppUpdateData(Parcel parcel) {
        this.appType = parcel.readInt();
        this.androidUrl = parcel.readString();
        // The AppDetails class loader lets the Parcel find AppDetails.CREATOR, and a null
        // appDetails written by writeParcelable reads back as null.
        this.appDetails = (AppDetails) parcel.readParcelable(AppDetails.class.getClassLoader());
    }

    public boolean isForced() {
        return this.appType == 3;
    }

    public AppDetails getAppDetails() {
        return this.appDetails;
    }

    public String getAndroidUrl() {
        return this.androidUrl;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.appType);
        parcel.writeString(this.androidUrl);
        parcel.writeParcelable(this.appDetails, i);
    }
}
