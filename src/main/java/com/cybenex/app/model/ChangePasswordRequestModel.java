/*
 * Carries a password change request: the current password, the new one and its confirmation,
 * serialized by Gson under the keys shown. It is parcelled as three strings in a fixed order.
 * There are setters but no getters, so readers use the public fields.
 */
package com.cybenex.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ChangePasswordRequestModelCreator;
import com.google.gson.annotations.SerializedName;

public class ChangePasswordRequestModel implements Parcelable {

    @SerializedName("currentPassword")
    public String currentPassword;

    @SerializedName("password")
    public String password;

    @SerializedName("confirmPassword")
    public String confirmPassword;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }

    //region Parecelable Impl
    public static final Creator<ChangePasswordRequestModel> CREATOR = new ChangePasswordRequestModelCreator();

    /**
     * Gson and callers use this constructor, then fill the fields through the setters.
     */
    public ChangePasswordRequestModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is current, new, confirm, and the Parcel constructor reads them back in that
        // order. A null field is written as null and read back as null.
        dest.writeString(this.currentPassword);
        dest.writeString(this.password);
        dest.writeString(this.confirmPassword);
    }

    public ChangePasswordRequestModel(Parcel in) {
        this.currentPassword = in.readString();
        this.password = in.readString();
        this.confirmPassword = in.readString();
    }
    //endregion
}
