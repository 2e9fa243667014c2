/*
 * Holds the settings of one app hub, read from JSON. These include strings and flags, two nested
 * MediaData images and a nested AppHubFeatures object. It can be passed through a Parcel. The
 * nested objects are written with writeParcelable, so each one may be null and comes back null.
 */
package com.cybenex.dashboard.newmodels.apphubmodels;

import android.os.Parcel;
import android.os.Parcelable;

import app.models.parcel.apphub.AppHubCreator;
import com.google.gson.annotations.SerializedName;

import com.cybenex.socialfeed.models.MediaData;

public class AppHub implements Parcelable {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("domain")
    public String domain;

    @SerializedName("description")
    public String description;

    @SerializedName("active")
    public boolean active;

    @SerializedName("activatedDate")
    public String activatedDate;

    @SerializedName("appKey")
    public String appKey;

    @SerializedName("bannerImage")
    public MediaData bannerImage;

    @SerializedName("baseUrl")
    public String baseUrl;

    /**
     * The JSON key isTosEnable fills the field tosEnabled.
     */
    @SerializedName("isTosEnable")
    public boolean tosEnabled;

    @SerializedName("logoImage")
    public MediaData logoImage;


    @SerializedName("features")
    public AppHubFeatures features;

    @SerializedName("isAppReferralEnabled")
    public boolean appReferralEnabled;

    @SerializedName("website")
    public String website;

    @SerializedName("supportEmail")
    public String supportEmail;

    /**
     * Gson builds this class through its no-argument constructor, so this initializer runs first.
     * If the JSON has no signupType key, the value stays -1 and is not replaced by 0.
     */
    @SerializedName("signupType")
    public int signupType = -1;

    public AppHub() {

    }

    public boolean isAppReferralEnabled() {
        return appReferralEnabled;
    }

    public String getDescription() {
        return description;
    }

    public AppHubFeatures getFeatures() {
        return features;
    }

    public int getSignupType() { return signupType; }

    public String getSupportEmail() {
        return supportEmail;
    }

    public String getWebsite() {
        return website;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // The write order is id, name, domain, description, active, activatedDate, appKey,
        // bannerImage, baseUrl, tosEnabled, logoImage, features, appReferralEnabled, signupType,
        // website, supportEmail.
        out.writeInt(id);
        out.writeString(name);
        out.writeString(domain);
        out.writeString(description);
        out.writeByte((byte) (active ? 1 : 0));
        out.writeString(activatedDate);
        out.writeString(appKey);
        out.writeParcelable(bannerImage, i);
        out.writeString(baseUrl);
        out.writeByte((byte) (tosEnabled ? 1 : 0));
        out.writeParcelable(logoImage, i);
        out.writeParcelable(features, i);
        out.writeByte((byte) (appReferralEnabled ? 1 : 0));
        // signupType is declared after website and supportEmail but written before them. The
        // Parcel constructor reads it at this same point.
        out.writeInt(signupType);
        out.writeString(website);
        out.writeString(supportEmail);

    }

    public static final Creator<AppHub> CREATOR = new AppHubCreator();

    /**
     * Mirrors writeToParcel field by field. A string read at an int's place would misalign every
     * value after it.
     */
    public AppHub(Parcel in) {
        id = in.readInt();
        name = in.readString();
        domain = in.readString();
        description = in.readString();
        active = in.readByte() != 0;
        activatedDate = in.readString();
        appKey = in.readString();
        // Both images are read with MediaData's class loader, because writeParcelable stored their
        // class names.
        bannerImage = in.readParcelable(MediaData.class.getClassLoader());
        baseUrl = in.readString();
        tosEnabled = in.readByte() != 0;
        logoImage = in.readParcelable(MediaData.class.getClassLoader());
        // features is null if the JSON had no features object. In that case getFeatures returns
        // null.
        features = in.readParcelable(AppHubFeatures.class.getClassLoader());
        appReferralEnabled = in.readByte() != 0;
        signupType = in.readInt();
        website = in.readString();
        supportEmail = in.readString();
    }
}
