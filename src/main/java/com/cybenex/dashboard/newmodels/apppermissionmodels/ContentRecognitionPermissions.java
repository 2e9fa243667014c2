package com.cybenex.dashboard.newmodels.apppermissionmodels;

import android.os.Parcel;
import android.os.Parcelable;

import app.permissions.parcel.ContentRecognitionPermissionsCreator;
import c.f.c.a.c_2;

/**
 * Recognition permissions, mixing boolean flags with three integer monthly and per-recognition
 * limits. Missing JSON values leave the limits at 0.
 */
public class ContentRecognitionPermissions implements Parcelable {

    @c_2(value = "applyOnlySegmentsOfSubmittedUserAndRecognizedUser")
    public boolean applyOnlySegmentsOfSubmittedUserAndRecognizedUser;
    /**
     * The key keeps the spelling "autoActivavteUserSubmittedPost" and must not be corrected, or
     * the value stops being read from JSON.
     */
    @c_2(value = "autoActivavteUserSubmittedPost")
    public boolean autoActivateUserSubmittedPost;
    @c_2(value = "canRecognizeAnyone")
    public boolean canRecognizeAnyone;
    @c_2(value = "canRecognizePeers")
    public boolean canRecognizePeers;
    @c_2(value = "canRecognizeTeam")
    public boolean canRecognizeTeam;
    @c_2(value = "canSubmit")
    public boolean canSubmit;
    @c_2(value = "canViewCommentsForOther")
    public boolean canViewCommentsForOther;
    @c_2(value = "canViewCommentsForOwn")
    public boolean canViewCommentsForOwn;
    @c_2(value = "maximumPointsPerMonth")
    public int maximumPointsPerMonth;
    @c_2(value = "maximumRecognitionPerMonth")
    public int maximumRecognitionPerMonth;
    /**
     * The key is spelled "maximumUsersPerRecogntion" while the field is spelled correctly. The key
     * must stay as is.
     */
    @c_2(value = "maximumUsersPerRecogntion")
    public int maximumUsersPerRecognition;
    @c_2(value = "showUsersRecognitionInProfile")
    public boolean showUsersRecognitionInProfile;
    @c_2(value = "showRecognitions")
    public boolean showRecognitions;

    public boolean isShowRecognitions() {
        return showRecognitions;
    }

    public boolean isShowUsersRecognitionInProfile() {
        return showUsersRecognitionInProfile;
    }

    public boolean isCanSubmit() {
        return canSubmit;
    }

    public static final Creator<ContentRecognitionPermissions> CREATOR = new ContentRecognitionPermissionsCreator();

    public ContentRecognitionPermissions() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Layout is eight flag bytes, then three ints, then two flag bytes. Reading an int where a
     * byte was written would misalign every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (this.applyOnlySegmentsOfSubmittedUserAndRecognizedUser ? 1 : 0));
        dest.writeByte((byte) (this.autoActivateUserSubmittedPost ? 1 : 0));
        dest.writeByte((byte) (this.canRecognizeAnyone ? 1 : 0));
        dest.writeByte((byte) (this.canRecognizePeers ? 1 : 0));
        dest.writeByte((byte) (this.canRecognizeTeam ? 1 : 0));
        dest.writeByte((byte) (this.canSubmit ? 1 : 0));
        dest.writeByte((byte) (this.canViewCommentsForOther ? 1 : 0));
        dest.writeByte((byte) (this.canViewCommentsForOwn ? 1 : 0));
        // These limits are written raw with no range check, so negative values survive the round
        // trip unchanged.
        dest.writeInt(this.maximumPointsPerMonth);
        dest.writeInt(this.maximumRecognitionPerMonth);
        dest.writeInt(this.maximumUsersPerRecognition);
        dest.writeByte((byte) (this.showUsersRecognitionInProfile ? 1 : 0));
        dest.writeByte((byte) (this.showRecognitions ? 1 : 0));
    }

    public ContentRecognitionPermissions(Parcel in) {
        this.applyOnlySegmentsOfSubmittedUserAndRecognizedUser = in.readByte() != 0;
        this.autoActivateUserSubmittedPost = in.readByte() != 0;
        this.canRecognizeAnyone = in.readByte() != 0;
        this.canRecognizePeers = in.readByte() != 0;
        this.canRecognizeTeam = in.readByte() != 0;
        this.canSubmit = in.readByte() != 0;
        this.canViewCommentsForOther = in.readByte() != 0;
        this.canViewCommentsForOwn = in.readByte() != 0;
        this.maximumPointsPerMonth = in.readInt();
        this.maximumRecognitionPerMonth = in.readInt();
        this.maximumUsersPerRecognition = in.readInt();
        this.showUsersRecognitionInProfile = in.readByte() != 0;
        this.showRecognitions = in.readByte() != 0;
    }
}
