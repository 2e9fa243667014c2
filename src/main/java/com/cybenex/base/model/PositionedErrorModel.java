/*
 * Pairs a Throwable with an integer position, both settable, and can be sent as a Parcelable.
 */
package com.cybenex.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model2.PositionedErrorModelCreator;
import com.google.gson.annotations.SerializedName;

public class PositionedErrorModel implements Parcelable {

    public static final Creator<PositionedErrorModel> CREATOR = new PositionedErrorModelCreator();

    @SerializedName("throwable")
    public Throwable throwable;
    @SerializedName("position")
    public int position;

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only position goes into the parcel, so an instance rebuilt by the Parcel constructor has a
     * null throwable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.position);
    }

    public PositionedErrorModel() {
    }

    public PositionedErrorModel(Parcel in) {
        this.position = in.readInt();
    }

}
