/*
 * Carries six permission flags for general content, covering commenting, flagging, liking and
 * viewing comments. Gson fills them from JSON keys, and the object crosses Android components as a
 * Parcelable with one byte per flag.
 */
package com.cybenex.dashboard.newmodels.appoptionmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.models.parcel.appoptions.ContentGeneralOptionsCreator;

public class ContentGeneralOptions implements Parcelable {

    @SerializedName("canCommentOnOther")
    public boolean canCommentOnOther;

    @SerializedName("canCommentOnOwn")
    public boolean canCommentOnOwn;

    @SerializedName("canFlagUserSubmitted")
    public boolean canFlagUserSubmitted;

    @SerializedName("canLike")
    public boolean canLike;

    @SerializedName("canViewCommentsForOther")
    public boolean canViewCommentsForOther;

    @SerializedName("canViewCommentsForOwn")
    public boolean canViewCommentsForOwn;

    public ContentGeneralOptions() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the six flags in declaration order as 1 or 0. For example, if only canLike and
        // canViewCommentsForOwn are true, the stream is 0,0,0,1,0,1.
        dest.writeByte(this.canCommentOnOther ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canCommentOnOwn ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canFlagUserSubmitted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canLike ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canViewCommentsForOther ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canViewCommentsForOwn ? (byte) 1 : (byte) 0);
    }

    public ContentGeneralOptions(Parcel in) {
        // Must read in the write order. Swapping two reads here would silently exchange those two
        // permissions, with no error raised.
        this.canCommentOnOther = in.readByte() != 0;
        this.canCommentOnOwn = in.readByte() != 0;
        this.canFlagUserSubmitted = in.readByte() != 0;
        this.canLike = in.readByte() != 0;
        this.canViewCommentsForOther = in.readByte() != 0;
        this.canViewCommentsForOwn = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ContentGeneralOptions> CREATOR = new ContentGeneralOptionsCreator();

}
