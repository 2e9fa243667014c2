/*
 * Describes a domain lookup result: the authentication and app download URLs, an app type code,
 * the company, the tenant and a store package name, filled from JSON by Gson. It is parcelled with
 * five of these fields in a fixed order, which the Parcel constructor reads back in the same
 * order.
 */
package com.cybenex.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.DomainModelCreator;
import com.google.gson.annotations.SerializedName;

public class DomainModel implements Parcelable {

    /**
     * The JSON key spells "URL" in capitals, unlike the field name.
     */
    @SerializedName("authenticationURL")
    public String authenticationUrl;

    @SerializedName("appDownloadUrl")
    public String appDownloadUrl;

    /**
     * If the JSON has no appType, the field keeps the int default of 0.
     */
    @SerializedName("appType")
    public int appType;

    @SerializedName("company")
    public String company;

    @SerializedName("tenant")
    public String tenant;

    /** Store package of the company's own app, offered when appType is not 1. Not parcelled. */
    @SerializedName("appShellPackageName")
    public String appShellPackageName;

    //region Parecelable Impl
    public static final Creator<DomainModel> CREATOR = new DomainModelCreator();

    public void setTenant(String tenant) {
        this.tenant = tenant;
    }

    public DomainModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public int getAppType() {
        return appType;
    }

    public String getAuthenticationUrl() {
        return authenticationUrl;
    }

    public String getCompany() {
        return company;
    }

    public String getTenant() {
        return tenant;
    }

    public void setAuthenticationUrl(String authenticationUrl) {
        this.authenticationUrl = authenticationUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is appType, company, tenant, authentication URL, download URL. Because the
        // store package name is not written, a copy rebuilt from a parcel has it as null.
        dest.writeInt(this.appType);
        dest.writeString(this.company);
        dest.writeString(this.tenant);
        dest.writeString(this.authenticationUrl);
        dest.writeString(this.appDownloadUrl);
    }

    public DomainModel(Parcel in) {
        this.appType = in.readInt();
        this.company = in.readString();
        this.tenant = in.readString();
        this.authenticationUrl = in.readString();
        this.appDownloadUrl = in.readString();
    }
    //endregion
}
