/*
 * Carries the settings for recognition content: eight flags for segments, auto-activation, who can
 * be recognized, submitting and viewing comments, three monthly and per-recognition integer
 * limits, and a profile display flag. Gson fills them from JSON keys, which include
 * maximumUsersPerRecogntion spelled as it stands. The object crosses Android components as a
 * Parcelable, with booleans as bytes and limits as ints.
 */
package com.cybenex.dashboard.newmodels.appoptionmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.models.parcel.appoptions.ContentRecognitionOptionsCreator;

public class ContentRecognitionOptions implements Parcelable {

    @SerializedName("applyOnlySegmentsOfSubmittedUserAndRecognizedUser")
    public boolean applyOnlySegmentsOfSubmittedUserAndRecognizedUser;

    @SerializedName("autoActivavteUserSubmittedPost")
    public boolean autoActivavteUserSubmittedPost;

    @SerializedName("canRecognizeAnyone")
    public boolean canRecognizeAnyone;

    @SerializedName("canRecognizePeers")
    public boolean canRecognizePeers;

    @SerializedName("canRecognizeTeam")
    public boolean canRecognizeTeam;

    @SerializedName("canSubmit")
    public boolean canSubmit;

    @SerializedName("canViewCommentsForOther")
    public boolean canViewCommentsForOther;

    @SerializedName("canViewCommentsForOwn")
    public boolean canViewCommentsForOwn;

    /**
     * Like the two limits after it, this stays 0 when the JSON omits the key. No range check
     * applies here, so a negative value passes through unchanged.
     */
    @SerializedName("maximumPointsPerMonth")
    public int maximumPointsPerMonth;

    @SerializedName("maximumRecognitionPerMonth")
    public int maximumRecognitionPerMonth;

    @SerializedName("maximumUsersPerRecogntion")
    public int maximumUsersPerRecogntion;

    @SerializedName("showUsersRecognitionInProfile")
    public boolean showUsersRecognitionInProfile;

    public ContentRecognitionOptions() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is eight flag bytes, then the three ints in declaration order, then
        // showUsersRecognitionInProfile as a final byte.
        dest.writeByte(this.applyOnlySegmentsOfSubmittedUserAndRecognizedUser ? (byte) 1 : (byte) 0);
        dest.writeByte(this.autoActivavteUserSubmittedPost ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canRecognizeAnyone ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canRecognizePeers ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canRecognizeTeam ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canSubmit ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canViewCommentsForOther ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canViewCommentsForOwn ? (byte) 1 : (byte) 0);
        // The ints sit between the two boolean groups. Because of this, the reader has to switch
        // from readByte to readInt at exactly this point.
        dest.writeInt(this.maximumPointsPerMonth);
        dest.writeInt(this.maximumRecognitionPerMonth);
        dest.writeInt(this.maximumUsersPerRecogntion);
        dest.writeByte(this.showUsersRecognitionInProfile ? (byte) 1 : (byte) 0);
    }

    /**
     * Must follow the write layout of bytes, ints, then a byte. Reading an int where a byte was
     * written would misalign every field after it, including the trailing profile flag.
     */
    public ContentRecognitionOptions(Parcel in) {
        this.applyOnlySegmentsOfSubmittedUserAndRecognizedUser = in.readByte() != 0;
        this.autoActivavteUserSubmittedPost = in.readByte() != 0;
        this.canRecognizeAnyone = in.readByte() != 0;
        this.canRecognizePeers = in.readByte() != 0;
        this.canRecognizeTeam = in.readByte() != 0;
        this.canSubmit = in.readByte() != 0;
        this.canViewCommentsForOther = in.readByte() != 0;
        this.canViewCommentsForOwn = in.readByte() != 0;
        this.maximumPointsPerMonth = in.readInt();
        this.maximumRecognitionPerMonth = in.readInt();
        this.maximumUsersPerRecogntion = in.readInt();
        this.showUsersRecognitionInProfile = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ContentRecognitionOptions> CREATOR = new ContentRecognitionOptionsCreator();

}
