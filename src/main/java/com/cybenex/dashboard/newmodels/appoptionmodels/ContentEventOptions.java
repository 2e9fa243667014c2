/*
 * Carries three permission flags for event content. Gson fills them from JSON, and the object
 * crosses Android components as a Parcelable with one byte per flag.
 */
package com.cybenex.dashboard.newmodels.appoptionmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.models.parcel.appoptions.ContentEventOptionsCreator;

public class ContentEventOptions implements Parcelable {

    @SerializedName("canCommentOnOther")
    public boolean canCommentOnOther;

    @SerializedName("canCommentOnOwn")
    public boolean canCommentOnOwn;

    @SerializedName("canLike")
    public boolean canLike;

    public ContentEventOptions() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes three bytes in declaration order. The Parcel constructor reads them back in the
        // same order, so the two lists must change together.
        dest.writeByte(this.canCommentOnOther ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canCommentOnOwn ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canLike ? (byte) 1 : (byte) 0);
    }

    public ContentEventOptions(Parcel in) {
        // Any nonzero byte reads as true, and only 0 gives false.
        this.canCommentOnOther = in.readByte() != 0;
        this.canCommentOnOwn = in.readByte() != 0;
        this.canLike = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ContentEventOptions> CREATOR = new ContentEventOptionsCreator();

}
