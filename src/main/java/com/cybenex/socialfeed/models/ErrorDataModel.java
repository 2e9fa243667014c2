/*
 * Error payload parsed from JSON title, detail and code fields that can also travel in a Parcel.
 * It takes session-change callbacks but ignores them.
 */
package com.cybenex.socialfeed.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.auth.listener.SessionListener;
import app.model.ErrorDataModelCreator;

public class ErrorDataModel implements Parcelable, SessionListener {

    @SerializedName("title")
    public String title;
    @SerializedName("detail")
    public String detail;
    @SerializedName("code")
    public Integer code;

    public ErrorDataModel() {
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    @Override
    public void onSessionChanged() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Because code is a nullable Integer, a presence byte (0 for null, 1 followed by the int) is
     * written first, and the Parcel constructor reads that byte before deciding whether to read
     * the int.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.detail);
        if (this.code == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.code);
        }
    }

    public ErrorDataModel(Parcel in) {
        this.title = in.readString();
        this.detail = in.readString();
        if (in.readByte() == 0) {
            this.code = null;
        } else {
            this.code = in.readInt();
        }
    }

    public static final Parcelable.Creator<ErrorDataModel> CREATOR = new ErrorDataModelCreator();
}
