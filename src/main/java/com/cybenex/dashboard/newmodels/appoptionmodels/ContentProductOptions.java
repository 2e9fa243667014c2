/*
 * Carries three flags for product content, for liking and commenting. Gson fills them from JSON,
 * and the object crosses Android components as a Parcelable with one byte per flag.
 */
package com.cybenex.dashboard.newmodels.appoptionmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.models.parcel.appoptions.ContentProductOptionsCreator;

public class ContentProductOptions implements Parcelable {

    @SerializedName("canLike")
    public boolean canLike;

    @SerializedName("canCommentOnOther")
    public boolean canCommentOnOther;

    @SerializedName("canCommentOnOwn")
    public boolean canCommentOnOwn;

    public ContentProductOptions() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Here canLike is written first and the two comment flags follow, which matches this
        // class's declaration order rather than the other options classes.
        dest.writeByte(this.canLike ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canCommentOnOther ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canCommentOnOwn ? (byte) 1 : (byte) 0);
    }

    public ContentProductOptions(Parcel in) {
        // Reads canLike first to match writeToParcel. Any nonzero byte becomes true.
        this.canLike = in.readByte() != 0;
        this.canCommentOnOther = in.readByte() != 0;
        this.canCommentOnOwn = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ContentProductOptions> CREATOR = new ContentProductOptionsCreator();

}
