/*
 * Carries a device registration: device id and type, a registration id, a location flag with
 * latitude and longitude, and the build and OS versions. Gson serializes it under the keys shown,
 * and it is parcelled in a fixed order. The location fields have no setters, so callers assign
 * those public fields directly.
 */
package com.cybenex.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.RegisterTokenRequestModelCreator;
import com.google.gson.annotations.SerializedName;

public class RegisterTokenRequestModel implements Parcelable {

    @SerializedName("deviceId")
    public String deviceId;

    @SerializedName("deviceType")
    public String deviceType;

    @SerializedName("registrationId")
    public String registrationId;

    /**
     * Latitude and longitude are strings rather than numbers, so they serialize as quoted JSON
     * values.
     */
    @SerializedName("location")
    public boolean location;

    @SerializedName("latitude")
    public String latitude;

    @SerializedName("longitude")
    public String longitude;

    @SerializedName("buildVersion")
    public String buildVersion;

    @SerializedName("osVersion")
    public String osVersion;

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public void setBuildVersion(String buildVersion) {
        this.buildVersion = buildVersion;
    }

    //region Parecelable Impl
    public static final Creator<RegisterTokenRequestModel> CREATOR = new RegisterTokenRequestModelCreator();

    public RegisterTokenRequestModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Fields are written in alphabetical order by name, not in the order they are declared,
        // with the location byte between latitude and longitude. The Parcel constructor reads the
        // same order, and both sides must change together.
        dest.writeString(this.buildVersion);
        dest.writeString(this.deviceId);
        dest.writeString(this.deviceType);
        dest.writeString(this.latitude);
        dest.writeByte(this.location ? ((byte) 1) : (byte) 0);
        dest.writeString(this.longitude);
        dest.writeString(this.osVersion);
        dest.writeString(this.registrationId);
    }

    public RegisterTokenRequestModel(Parcel in) {
        this.buildVersion = in.readString();
        this.deviceId = in.readString();
        this.deviceType = in.readString();
        this.latitude = in.readString();
        this.location = in.readByte() != 0;
        this.longitude = in.readString();
        this.osVersion = in.readString();
        this.registrationId = in.readString();
    }
    //endregion

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
