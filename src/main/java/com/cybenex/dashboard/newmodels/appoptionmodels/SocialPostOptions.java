/*
 * Carries eight flags for social posts, covering commenting, submitting, viewing, viewing
 * comments, and where the submit entry and a user's posts appear. Gson fills them from JSON, and
 * the object crosses Android components as a Parcelable with one byte per flag.
 */
package com.cybenex.dashboard.newmodels.appoptionmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.models.parcel.appoptions.SocialPostOptionsCreator;

public class SocialPostOptions implements Parcelable {

    /**
     * Defaults to false when the JSON omits the key. The same holds for every flag in this class.
     */
    @SerializedName("canCommentOnOther")
    public boolean canCommentOnOther;

    @SerializedName("canCommentOnOwn")
    public boolean canCommentOnOwn;

    @SerializedName("canSubmit")
    public boolean canSubmit;

    @SerializedName("canView")
    public boolean canView;

    @SerializedName("canViewCommentsForOther")
    public boolean canViewCommentsForOther;

    @SerializedName("canViewCommentsForOwn")
    public boolean canViewCommentsForOwn;

    @SerializedName("showSubmitInFloatingButton")
    public boolean showSubmitInFloatingButton;

    @SerializedName("showUsersPostInProfile")
    public boolean showUsersPostInProfile;

    public SocialPostOptions() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes eight bytes in declaration order. For example, with only canView and
        // showUsersPostInProfile true, the stream is 0,0,0,1,0,0,0,1.
        dest.writeByte(this.canCommentOnOther ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canCommentOnOwn ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canSubmit ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canView ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canViewCommentsForOther ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canViewCommentsForOwn ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showSubmitInFloatingButton ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showUsersPostInProfile ? (byte) 1 : (byte) 0);
    }

    public SocialPostOptions(Parcel in) {
        // Reads the eight bytes in the same order as writeToParcel. A new flag has to go into both
        // methods at the same position, or every later flag shifts by one.
        this.canCommentOnOther = in.readByte() != 0;
        this.canCommentOnOwn = in.readByte() != 0;
        this.canSubmit = in.readByte() != 0;
        this.canView = in.readByte() != 0;
        this.canViewCommentsForOther = in.readByte() != 0;
        this.canViewCommentsForOwn = in.readByte() != 0;
        this.showSubmitInFloatingButton = in.readByte() != 0;
        this.showUsersPostInProfile = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SocialPostOptions> CREATOR = new SocialPostOptionsCreator();

}
