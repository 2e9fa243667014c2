/*
 * Carries eight boolean profile and messaging flags, filled by Gson from JSON and copied through a
 * Parcel as eight bytes. Several keys match ones in MessagesPermissions, GamificationPermissions,
 * ContentRecognitionPermissions and ContentNewsPermissions. Each object keeps its own copy,
 * though, so changing a flag here changes nothing there. Besides the isX getters, alias methods
 * expose the same flags under other names.
 */
package com.cybenex.dashboard.newmodels.apppermissionmodels;

import android.os.Parcel;
import android.os.Parcelable;

import app.permissions.parcel.UserProfilePermissionsCreator;
import com.google.gson.annotations.SerializedName;

public class UserProfilePermissions implements Parcelable{

    /**
     * The key showUsersPostInProfile differs from the showUsersSocialPostInProfile key in
     * SocialPostPermissions, so the two are filled from different JSON entries.
     */
    @SerializedName(value = "showUsersPostInProfile")
    public boolean  showUsersPostInProfile;


    @SerializedName(value = "showUsersRecognitionInProfile")
    public boolean  showUsersRecognitionInProfile;
    @SerializedName(value = "showMessageButtonInUserProfile")
    public boolean  showMessageButtonInUserProfile;
    @SerializedName(value = "showPointOnUserProfile")
    public boolean  showPointOnUserProfile;
    @SerializedName(value = "displayClaimRewardsOnUserProfile")
    public boolean  displayClaimRewardsOnUserProfile;
    @SerializedName(value = "canSendAndReceiveMessages")
    public boolean  canSendAndReceiveMessages;
    @SerializedName(value = "showSendMessageInFloatingButton")
    public boolean  showSendMessageInFloatingButton;

    @SerializedName(value = "showUsersContentPostInProfile")
    public boolean  showUsersContentPostInProfile;

    public static final Creator<UserProfilePermissions> CREATOR=new UserProfilePermissionsCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes eight bytes in field order, from showUsersPostInProfile to
        // showUsersContentPostInProfile. The Parcel constructor reads the same sequence.
        dest.writeByte((byte) (this.showUsersPostInProfile?1:0));
        dest.writeByte((byte)(this.showUsersRecognitionInProfile?1:0));
        dest.writeByte((byte) (this.showMessageButtonInUserProfile?1:0));
        dest.writeByte((byte)(this.showPointOnUserProfile?1:0));
        dest.writeByte((byte) (this.displayClaimRewardsOnUserProfile ? 1 : 0));
        dest.writeByte((byte)(this.canSendAndReceiveMessages?1:0));
        dest.writeByte((byte)(this.showSendMessageInFloatingButton?1:0));
        dest.writeByte((byte)(this.showUsersContentPostInProfile?1:0));
    }

    /**
     * Any nonzero byte reads as true. Reading out of order would shift each flag into its
     * neighbour.
     */
    public UserProfilePermissions(Parcel in) {
        this.showUsersPostInProfile=in.readByte()!=0;
        this.showUsersRecognitionInProfile=in.readByte()!=0;
        this.showMessageButtonInUserProfile=in.readByte()!= 0;
        this.showPointOnUserProfile=in.readByte()!= 0;
        this.displayClaimRewardsOnUserProfile=in.readByte()!= 0;
        this.canSendAndReceiveMessages=in.readByte()!= 0;
        this.showSendMessageInFloatingButton=in.readByte()!= 0;
        this.showUsersContentPostInProfile=in.readByte()!= 0;
    }

    // The names callers use for these flags.
    public boolean isPostVisible() {
        // isPostVisible and isShowUsersPostInProfile return the same field.
        return showUsersPostInProfile;
    }

    /**
     * Reports showUsersContentPostInProfile, the same value that isShowUsersContentPostInProfile
     * returns.
     */
    public boolean isNewsEnabled() {
        return showUsersContentPostInProfile;
    }

    public boolean isRecognitionVisible() {
        return showUsersRecognitionInProfile;
    }

    public boolean isPointsEnabled() {
        return showPointOnUserProfile;
    }

    public boolean isClaimedRewardsEnabled() {
        return displayClaimRewardsOnUserProfile;
    }

    /**
     * canCreate reports canSendAndReceiveMessages, as isCanSendAndReceiveMessages does.
     */
    public boolean canCreate() {
        return canSendAndReceiveMessages;
    }

    /**
     * canReceive reports showMessageButtonInUserProfile, not canSendAndReceiveMessages, so the two
     * can disagree. With the button flag true and messaging false, canReceive is true while
     * canCreate is false.
     */
    public boolean canReceive() {
        return showMessageButtonInUserProfile;
    }

    public boolean isShowUsersContentPostInProfile() {
        return showUsersContentPostInProfile;
    }

    public boolean isCanSendAndReceiveMessages() {
        return canSendAndReceiveMessages;
    }

    public boolean isDisplayClaimRewardsOnUserProfile() {
        return displayClaimRewardsOnUserProfile;
    }

    public boolean isShowMessageButtonInUserProfile() {
        return showMessageButtonInUserProfile;
    }

    public boolean isShowPointOnUserProfile() {
        return showPointOnUserProfile;
    }

    public boolean isShowUsersRecognitionInProfile() {
        return showUsersRecognitionInProfile;
    }

    public boolean isShowUsersPostInProfile() {
        return showUsersPostInProfile;
    }

    @Override
    public int describeContents() {
        // Zero marks that the written data holds no file descriptors.
        return 0;
    }
}
