/*
 * Carries the recognition settings: ten boolean flags and three int limits, filled by Gson from
 * JSON and copied through a Parcel. The flags travel as bytes and the limits as ints, in a fixed
 * interleaved order that the Parcel constructor repeats. isEnabled, isRecognitionEnabled and
 * isShowRecognitions all report showRecognitions, while isAllowed and isCanSubmit report
 * canSubmit.
 */
package com.cybenex.dashboard.newmodels.apppermissionmodels;

import android.os.Parcel;
import android.os.Parcelable;

import app.permissions.parcel.ContentRecognitionPermissionsCreator;
import com.google.gson.annotations.SerializedName;

public class ContentRecognitionPermissions implements Parcelable {

    @SerializedName(value = "applyOnlySegmentsOfSubmittedUserAndRecognizedUser")
    public boolean applyOnlySegmentsOfSubmittedUserAndRecognizedUser;
    /**
     * Bound to the key autoActivavteUserSubmittedPost exactly as written in the annotation.
     */
    @SerializedName(value = "autoActivavteUserSubmittedPost")
    public boolean autoActivateUserSubmittedPost;
    @SerializedName(value = "canRecognizeAnyone")
    public boolean canRecognizeAnyone;
    @SerializedName(value = "canRecognizePeers")
    public boolean canRecognizePeers;
    @SerializedName(value = "canRecognizeTeam")
    public boolean canRecognizeTeam;
    @SerializedName(value = "canSubmit")
    public boolean canSubmit;
    @SerializedName(value = "canViewCommentsForOther")
    public boolean canViewCommentsForOther;
    @SerializedName(value = "canViewCommentsForOwn")
    public boolean canViewCommentsForOwn;
    /**
     * The three limits are plain ints with no range check here. A missing key leaves 0, which this
     * class cannot tell apart from an explicit zero.
     */
    @SerializedName(value = "maximumPointsPerMonth")
    public int maximumPointsPerMonth;
    @SerializedName(value = "maximumRecognitionPerMonth")
    public int maximumRecognitionPerMonth;
    /**
     * The JSON key maximumUsersPerRecogntion differs from the field name, so search payloads by
     * the key, not the field.
     */
    @SerializedName(value = "maximumUsersPerRecogntion")
    public int maximumUsersPerRecognition;
    @SerializedName(value = "showUsersRecognitionInProfile")
    public boolean showUsersRecognitionInProfile;
    @SerializedName(value = "showRecognitions")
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

    // The names callers use for "recognitions are on" and "may submit".
    public boolean isEnabled() {
        // Visibility of recognitions as a whole follows showRecognitions only. Whether the user
        // may submit is the separate isAllowed check.
        return showRecognitions;
    }

    public boolean isRecognitionEnabled() {
        return showRecognitions;
    }

    /**
     * Returns canSubmit. A caller can therefore see recognitions yet be refused submission, when
     * showRecognitions is true and canSubmit is false.
     */
    public boolean isAllowed() {
        return canSubmit;
    }

    public ContentRecognitionPermissions() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is eight flag bytes, then maximumPointsPerMonth, maximumRecognitionPerMonth
        // and maximumUsersPerRecognition as ints, then the profile and show flags as bytes.
        dest.writeByte((byte) (this.applyOnlySegmentsOfSubmittedUserAndRecognizedUser ? 1 : 0));
        dest.writeByte((byte) (this.autoActivateUserSubmittedPost ? 1 : 0));
        dest.writeByte((byte) (this.canRecognizeAnyone ? 1 : 0));
        dest.writeByte((byte) (this.canRecognizePeers ? 1 : 0));
        dest.writeByte((byte) (this.canRecognizeTeam ? 1 : 0));
        dest.writeByte((byte) (this.canSubmit ? 1 : 0));
        dest.writeByte((byte) (this.canViewCommentsForOther ? 1 : 0));
        dest.writeByte((byte) (this.canViewCommentsForOwn ? 1 : 0));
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
        // The ints are read with readInt at the same positions where they were written. Reading
        // one as a byte would shift every later value.
        this.maximumPointsPerMonth = in.readInt();
        this.maximumRecognitionPerMonth = in.readInt();
        this.maximumUsersPerRecognition = in.readInt();
        this.showUsersRecognitionInProfile = in.readByte() != 0;
        this.showRecognitions = in.readByte() != 0;
    }
}
