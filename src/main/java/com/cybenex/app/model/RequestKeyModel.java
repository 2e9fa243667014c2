/*
 * Carries a request for a key: the requester's name, email, company, phone, title and message,
 * plus the device id, type and OS version. Gson serializes it under JSON keys that match the field
 * names, and it is parcelled as nine strings in declaration order.
 */
package com.cybenex.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.RequestKeyModelCreator;
import com.google.gson.annotations.SerializedName;

public class RequestKeyModel implements Parcelable {

    @SerializedName("name")
    public String name;

    @SerializedName("email")
    public String email;

    @SerializedName("company")
    public String company;

    @SerializedName("phone")
    public String phone;

    @SerializedName("message")
    public String message;

    @SerializedName("title")
    public String title;

    @SerializedName("deviceId")
    public String deviceId;

    @SerializedName("deviceType")
    public String deviceType;

    @SerializedName("osVersion")
    public String osVersion;


    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    //region Parecelable Impl
    public static final Creator<RequestKeyModel> CREATOR = new RequestKeyModelCreator();

    /**
     * Fields start null and are filled one by one through the setters before the request is sent
     * or parcelled.
     */
    public RequestKeyModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nine strings follow the order the fields are declared in, and the Parcel constructor
        // reads them back in the same order; adding a field means changing both.
        dest.writeString(this.name);
        dest.writeString(this.email);
        dest.writeString(this.company);
        dest.writeString(this.phone);
        dest.writeString(this.message);
        dest.writeString(this.title);
        dest.writeString(this.deviceId);
        dest.writeString(this.deviceType);
        dest.writeString(this.osVersion);
    }

    public RequestKeyModel(Parcel in) {
        this.name = in.readString();
        this.email = in.readString();
        this.company = in.readString();
        this.phone = in.readString();
        this.message = in.readString();
        this.title = in.readString();
        this.deviceId = in.readString();
        this.deviceType = in.readString();
        this.osVersion = in.readString();
    }
    //endregion


    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
