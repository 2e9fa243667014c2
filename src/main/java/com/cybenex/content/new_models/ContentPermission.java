/*
 * Holds one user's content and recognition permissions and monthly limits, filled by Gson from the
 * JSON keys in the SerializedName annotations. It also travels between Android components as a
 * Parcel. writeToParcel and the Parcel constructor both walk every field in one fixed order: each
 * boolean as a single byte and each limit as an int. The two must stay in step for unparcelling to
 * work. The accessor methods only read fields.
 */
package com.cybenex.content.new_models;

import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import app.content.parcel.ContentPermissionCreator;

public class ContentPermission implements Parcelable {

    @Expose
    @SerializedName("showUsersRecognitionInProfile")
    public boolean showUsersRecognitionInProfile;

    /**
     * The limits are primitive ints, so a key missing from the JSON leaves 0, which cannot be told
     * apart from an explicit limit of zero.
     */
    @Expose
    @SerializedName("maximumPointsPerMonth")
    public int maxPointsPerMonth;

    @Expose
    @SerializedName("maximumRecognitionPerMonth")
    public int maxRecognitionPerMonth;

    @Expose
    @SerializedName("maximumUsersPerRecogntion")
    public int maxUsersPerRecognition;

    @Expose
    @SerializedName("canRecognizePeers")
    public boolean canRecognizePeers;

    @Expose
    @SerializedName("canRecognizeTeam")
    public boolean canRecognizeTeam;

    @Expose
    @SerializedName("canRecognizeAnyone")
    public boolean canRecognizeAnyone;

    @Expose
    @SerializedName("autoActivateUserSubmittedPost")
    public boolean autoActivateUserSubmittedPost;

    /**
     * The field name differs from the JSON key; only the SerializedName value has to match the
     * server, so the field can be renamed freely.
     */
    @Expose
    @SerializedName("applyOnlySegmentsOfSubmittedUserAndRecognizedUser")
    public boolean applySegmentsOfSubmittedAndRecognizedUser;

    @Expose
    @SerializedName("canLike")
    public boolean canLike;

    @Expose
    @SerializedName("canComment")
    public boolean canComment;

    @Expose
    @SerializedName("canViewComment")
    public boolean canViewComment;

    @Expose
    @SerializedName("canFlag")
    public boolean canFlag;

    @Expose
    @SerializedName("canSubmit")
    public boolean canSubmit;

    @Expose
    @SerializedName("canLikeMilestones")
    public boolean canLikeMilestones;

    @Expose
    @SerializedName("canWishMilestones")
    public boolean canWishMilestones;

    @Expose
    @SerializedName("canViewMilestones")
    public boolean canViewMilestones;


    /**
     * Android finds this field by name when it rebuilds instances from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<ContentPermission> CREATOR = new ContentPermissionCreator();
    /**
     * canLike, isCanLike, canComment and isCanFlag are aliases that delegate to the get-prefixed
     * readers, so either naming style returns the same field value.
     */
    public boolean canLike() { return getCanLike(); }

    public boolean isCanLike() { return getCanLike(); }

    public boolean canComment() { return getCanComment(); }

    public boolean isCanFlag() { return getCanFlag(); }

    public boolean getCanLike() {
        return canLike;
    }

    public boolean getCanLikeMilestones() {
        return canLikeMilestones;
    }

    public boolean getCanViewComment() {
        return canViewComment;
    }

    public boolean getCanWishMilestones() {
        return canWishMilestones;
    }

    /**
     * Each boolean is stored as one byte, 1 for true and 0 for false; canRecognizeTeam set to true
     * writes 1. This sequence is the layout the Parcel constructor reads back, so a new field must
     * go in at the same position in both methods.
     */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeByte((byte) (this.showUsersRecognitionInProfile ? 1 : 0));
        dest.writeInt(this.maxPointsPerMonth);
        dest.writeInt(this.maxRecognitionPerMonth);
        dest.writeInt(this.maxUsersPerRecognition);
        dest.writeByte((byte) (this.canRecognizePeers ? 1 : 0));
        dest.writeByte((byte) (this.canRecognizeTeam ? 1 : 0));
        dest.writeByte((byte) (this.canRecognizeAnyone ? 1 : 0));
        dest.writeByte((byte) (this.autoActivateUserSubmittedPost ? 1 : 0));
        dest.writeByte((byte) (this.applySegmentsOfSubmittedAndRecognizedUser ? 1 : 0));
        dest.writeByte((byte) (this.canLike ? 1 : 0));
        dest.writeByte((byte) (this.canComment ? 1 : 0));
        dest.writeByte((byte) (this.canViewComment ? 1 : 0));
        dest.writeByte((byte) (this.canFlag ? 1 : 0));
        dest.writeByte((byte) (this.canSubmit ? 1 : 0));
        dest.writeByte((byte) (this.canLikeMilestones ? 1 : 0));
        dest.writeByte((byte) (this.canWishMilestones ? 1 : 0));
        dest.writeByte((byte) (this.canViewMilestones ? 1 : 0));
    }
    public boolean getCanComment() {
        return canComment;
    }

    public boolean getCanFlag() {
        return canFlag;
    }

    /**
     * Reads in exactly the write order, and any nonzero byte becomes true. Reading out of order
     * would shift every later value, for example turning maxPointsPerMonth's int bytes into
     * booleans.
     */
    public ContentPermission(android.os.Parcel in) {
        this.showUsersRecognitionInProfile = in.readByte() != 0;
        this.maxPointsPerMonth = in.readInt();
        this.maxRecognitionPerMonth = in.readInt();
        this.maxUsersPerRecognition = in.readInt();
        this.canRecognizePeers = in.readByte() != 0;
        this.canRecognizeTeam = in.readByte() != 0;
        this.canRecognizeAnyone = in.readByte() != 0;
        this.autoActivateUserSubmittedPost = in.readByte() != 0;
        this.applySegmentsOfSubmittedAndRecognizedUser = in.readByte() != 0;
        this.canLike = in.readByte() != 0;
        this.canComment = in.readByte() != 0;
        this.canViewComment = in.readByte() != 0;
        this.canFlag = in.readByte() != 0;
        this.canSubmit = in.readByte() != 0;
        this.canLikeMilestones = in.readByte() != 0;
        this.canWishMilestones = in.readByte() != 0;
        this.canViewMilestones = in.readByte() != 0;
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Gson and other callers use this constructor; it leaves every flag false and every limit 0
     * until fields are assigned.
     */
    public ContentPermission() {
    }
}
