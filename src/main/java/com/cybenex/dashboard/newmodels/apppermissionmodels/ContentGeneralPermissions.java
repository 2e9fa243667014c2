/*
 * Carries six boolean flags, filled by Gson from JSON and moved through a Parcel as six bytes in
 * declaration order.
 */
package com.cybenex.dashboard.newmodels.apppermissionmodels;

import android.os.Parcel;
import android.os.Parcelable;

import app.permissions.parcel.ContentGeneralPermissionsCreator;
import com.google.gson.annotations.SerializedName;

public class ContentGeneralPermissions implements Parcelable {

    @SerializedName( value = "canCommentOnOther")
    public boolean canCommentOnOther;
    @SerializedName( value = "canCommentOnOwn")
    public boolean canCommentOnOwn;
    @SerializedName( value = "canFlagUserSubmitted")
    public boolean canFlagUserSubmitted;
    @SerializedName( value = "canLike")
    public boolean canLike;
    @SerializedName( value = "canViewCommentsForOther")
    public boolean canViewCommentsForOther;
    @SerializedName( value = "canViewCommentsForOwn")
    public boolean canViewCommentsForOwn;

    /**
     * Android looks up this exact field name to rebuild the object from a Parcel, so it must not
     * be renamed.
     */
    public static final Creator<ContentGeneralPermissions> CREATOR = new ContentGeneralPermissionsCreator();

    public ContentGeneralPermissions() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag becomes one byte, 1 for true and 0 for false. For example, canLike true with
        // the rest false gives the sequence 0, 0, 0, 1, 0, 0.
        dest.writeByte((byte) (this.canCommentOnOther ? 1 : 0));
        dest.writeByte((byte) (this.canCommentOnOwn ? 1 : 0));
        dest.writeByte((byte) (this.canFlagUserSubmitted ? 1 : 0));
        dest.writeByte((byte) (this.canLike ? 1 : 0));
        dest.writeByte((byte) (this.canViewCommentsForOther ? 1 : 0));
        dest.writeByte((byte) (this.canViewCommentsForOwn ? 1 : 0));
    }

    /**
     * Reads the six bytes in the order writeToParcel wrote them. Swapping two reads would silently
     * swap those two permissions, because the Parcel holds no names.
     */
    public ContentGeneralPermissions(Parcel in) {
        this.canCommentOnOther = in.readByte() != 0;
        this.canCommentOnOwn = in.readByte() != 0;
        this.canFlagUserSubmitted = in.readByte() != 0;
        this.canLike = in.readByte() != 0;
        this.canViewCommentsForOther = in.readByte() != 0;
        this.canViewCommentsForOwn = in.readByte() != 0;
    }
}
