/*
 * Holds the four per-post permission flags read from the feed payload and moves them across a
 * Parcel as one byte each, in the order canLike, canSubmit, canComment, canViewComment. The owning
 * post model reads isLikeAllowed and isCommentViewAllowed to decide which rows to show.
 */
package com.cybenex.socialfeed.models.socialfeeddetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.model.details.SocialFeedPermissionsCreator;

public class SocialFeedPermissions implements Parcelable {

    @SerializedName("canLike")
    public boolean canLike;
    @SerializedName("canSubmit")
    public boolean canSubmit;
    @SerializedName("canComment")
    public boolean canComment;
    @SerializedName("canViewComment")
    public boolean canViewComment;

    /**
     * Must read the four bytes in the order writeToParcel writes them; any non-zero byte means
     * true.
     */
    public SocialFeedPermissions(Parcel in) {
        this.canLike = in.readByte() != 0;
        this.canSubmit = in.readByte() != 0;
        this.canComment = in.readByte() != 0;
        this.canViewComment = in.readByte() != 0;
    }

    public boolean isLikeAllowed() {
        return canLike;
    }

    public boolean isCommentViewAllowed() {
        return canViewComment;
    }

    /**
     * Android finds the Parcelable factory through this public static field.
     */
    public static final Parcelable.Creator<SocialFeedPermissions> CREATOR = new SocialFeedPermissionsCreator();


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (canLike ? 1 : 0));
        dest.writeByte((byte) (canSubmit ? 1 : 0));
        dest.writeByte((byte) (canComment ? 1 : 0));
        dest.writeByte((byte) (canViewComment ? 1 : 0));
    }

    public boolean isCommentAllowed() {
        return canComment;
    }

    // The screens ask for the same permissions under these names.
    public boolean canLike() {
        return canLike;
    }

    public boolean canComment() {
        return canComment;
    }

    public boolean canViewComment() {
        return canViewComment;
    }

    /**
     * Returns the same flag as canViewComment() and isCommentViewAllowed().
     */
    public boolean canViewComments() {
        return canViewComment;
    }
}
