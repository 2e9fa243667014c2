/*
 * Carries three boolean flags that Gson fills from the annotated keys and that cross component
 * boundaries through a Parcel, one byte per flag.
 */
package com.cybenex.dashboard.newmodels.apppermissionmodels;

import android.os.Parcel;
import android.os.Parcelable;

import app.permissions.parcel.ContentEventPermissionsCreator;
import com.google.gson.annotations.SerializedName;

public class ContentEventPermissions implements Parcelable {
    @SerializedName(value = "canCommentOnOther")
    public boolean canCommentOnOther;
    @SerializedName(value = "canCommentOnOwn")
    public boolean canCommentOnOwn;
    @SerializedName(value = "canLike")
    public boolean canLike;


    public static final Creator<ContentEventPermissions> CREATOR = new ContentEventPermissionsCreator();

    public ContentEventPermissions() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Bytes go out as canCommentOnOther, canCommentOnOwn, canLike, and the Parcel constructor
        // reads the same sequence. Any nonzero byte reads back as true.
        dest.writeByte((byte) (this.canCommentOnOther ? 1 : 0));
        dest.writeByte((byte) (this.canCommentOnOwn ? 1 : 0));
        dest.writeByte((byte) (this.canLike ? 1 : 0));
    }

    public ContentEventPermissions(Parcel in) {
        this.canCommentOnOther = in.readByte() != 0;
        this.canCommentOnOwn = in.readByte() != 0;
        this.canLike = in.readByte() != 0;
    }
}
