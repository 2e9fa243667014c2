/*
 * Holds an app's referral settings (URL, text, title, code, an enabled flag and an id), filled
 * from JSON by Gson and passed between components as a Parcelable. writeToParcel and the Parcel
 * constructor must write and read the fields in the same order, because a Parcel has no field
 * names. The CREATOR comes from a separate creator class.
 */
package com.cybenex.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.AppReferralCreator;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppReferral implements Parcelable {


    /**
     * The JSON keys carry an "appReferral" prefix that the field names drop; for example,
     * "appReferralUrl" fills referralUrl.
     */
    @SerializedName("appReferralUrl")
    @Expose
    public String referralUrl;

    @SerializedName("appReferralText")
    @Expose
    public String referralText;

    @SerializedName("appReferralTitle")
    @Expose
    public String referralTitle;

    @SerializedName("appReferralCode")
    @Expose
    public String referralCode;

    /**
     * Missing from the JSON, this stays false, since the no-argument constructor sets nothing.
     */
    @SerializedName("isAppReferralEnabled")
    @Expose
    public boolean referralEnabled;

    @SerializedName("id")
    @Expose
    public int id;

    public String getReferralCode() {
        return referralCode;
    }

    public String getReferralText() {
        return referralText;
    }

    public String getReferralTitle() {
        return referralTitle;
    }

    public String getReferralUrl() {
        return referralUrl;
    }

    public boolean isReferralEnabled() {
        return referralEnabled;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }


    //region Parecelable Impl
    public static final Creator<AppReferral> CREATOR = new AppReferralCreator();
    //endregion

    public int reservedInt1;
    /**
     * Neither reserved int has Gson annotations, so JSON never fills them; they only travel
     * through the parcel, written last.
     */
    public int reservedInt2;

    public AppReferral() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, URL, title, text, the enabled byte, code, then both reserved ints, and
        // the Parcel constructor reads them back in that order. Reordering one side without the
        // other shifts every later value.
        dest.writeInt(id);
        dest.writeString(referralUrl);
        dest.writeString(referralTitle);
        dest.writeString(referralText);
        // The boolean is written as the byte 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(((byte) (referralEnabled ? 1 : 0)));
        dest.writeString(referralCode);
        dest.writeInt(reservedInt1);
        dest.writeInt(reservedInt2);
    }

    public AppReferral(Parcel in) {
        id = in.readInt();
        referralUrl = in.readString();
        referralTitle = in.readString();
        referralText = in.readString();
        referralEnabled = in.readByte() != 0;
        referralCode = in.readString();
        reservedInt1 = in.readInt();
        reservedInt2 = in.readInt();
    }
}
