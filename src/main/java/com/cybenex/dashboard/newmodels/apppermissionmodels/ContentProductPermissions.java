/*
 * Carries three boolean flags for products, filled by Gson from JSON and copied through a Parcel
 * as one byte each.
 */
package com.cybenex.dashboard.newmodels.apppermissionmodels;

import android.os.Parcel;
import android.os.Parcelable;

import app.permissions.parcel.ContentProductPermissionsCreator;
import com.google.gson.annotations.SerializedName;

public class ContentProductPermissions implements Parcelable {

    @SerializedName(value = "canLike")
    public boolean canLike;
    @SerializedName(value = "canCommentOnOther")
    public boolean canCommentOnOther;
    @SerializedName(value = "canCommentOnOwn")
    public boolean canCommentOnOwn;
    public static final Creator<ContentProductPermissions> CREATOR = new ContentProductPermissionsCreator();

    public ContentProductPermissions() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Here canLike is written first, while ContentEventPermissions writes it last. Each
        // class's reader follows only its own writer, so the two layouts cannot be read
        // interchangeably.
        dest.writeByte((byte) (this.canLike ? 1 : 0));
        dest.writeByte((byte) (this.canCommentOnOther ? 1 : 0));
        dest.writeByte((byte) (this.canCommentOnOwn ? 1 : 0));
    }

    /**
     * Reads like, comment on other, comment on own, matching the writes.
     */
    public ContentProductPermissions(Parcel in) {
        this.canLike = in.readByte() != 0;
        this.canCommentOnOther = in.readByte() != 0;
        this.canCommentOnOwn = in.readByte() != 0;
    }
}
