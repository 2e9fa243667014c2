/*
 * Carries six flags for news content: segment filtering, automatic activation of user-submitted
 * items, commenting, flagging and liking. Gson fills them from JSON, where
 * autoActivavteUserSubmitted uses that exact key, and the object crosses Android components as a
 * Parcelable with one byte per flag.
 */
package com.cybenex.dashboard.newmodels.appoptionmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.models.parcel.appoptions.ContentNewsOptionsCreator;

public class ContentNewsOptions implements Parcelable {

    @SerializedName("applyOnlySegmentsOfSubmittedUser")
    public boolean applyOnlySegmentsOfSubmittedUser;

    @SerializedName("autoActivavteUserSubmitted")
    public boolean autoActivavteUserSubmitted;

    @SerializedName("canCommentOnOther")
    public boolean canCommentOnOther;

    @SerializedName("canCommentOnOwn")
    public boolean canCommentOnOwn;

    @SerializedName("canFlagUserSubmitted")
    public boolean canFlagUserSubmitted;

    @SerializedName("canLike")
    public boolean canLike;

    public ContentNewsOptions() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the flags in declaration order. The two non-permission flags,
        // applyOnlySegmentsOfSubmittedUser and autoActivavteUserSubmitted, come first, so they are
        // the first two bytes the reader takes.
        dest.writeByte(this.applyOnlySegmentsOfSubmittedUser ? (byte) 1 : (byte) 0);
        dest.writeByte(this.autoActivavteUserSubmitted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canCommentOnOther ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canCommentOnOwn ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canFlagUserSubmitted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canLike ? (byte) 1 : (byte) 0);
    }

    public ContentNewsOptions(Parcel in) {
        // Mirrors the write order exactly. A byte other than 0 becomes true.
        this.applyOnlySegmentsOfSubmittedUser = in.readByte() != 0;
        this.autoActivavteUserSubmitted = in.readByte() != 0;
        this.canCommentOnOther = in.readByte() != 0;
        this.canCommentOnOwn = in.readByte() != 0;
        this.canFlagUserSubmitted = in.readByte() != 0;
        this.canLike = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ContentNewsOptions> CREATOR = new ContentNewsOptionsCreator();

}
