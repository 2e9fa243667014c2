/*
 * Carries seven social post flags, filled by Gson from JSON and copied through a Parcel as seven
 * bytes in declaration order. isEnabled and isPostEnabled both report canView, while isCanSubmit
 * reports canSubmit, so posts can be visible to a user who cannot post.
 */
package com.cybenex.dashboard.newmodels.apppermissionmodels;

import android.os.Parcel;
import android.os.Parcelable;

import app.permissions.parcel.SocialPostPermissionsCreator;
import com.google.gson.annotations.SerializedName;

public class SocialPostPermissions implements Parcelable {

    @SerializedName( value = "canCommentOnOther")
    public boolean canCommentOnOther;
    @SerializedName( value = "canCommentOnOwn")
    public boolean canCommentOnOwn;
    @SerializedName( value = "canSubmit")
    public boolean canSubmit;
    @SerializedName( value = "canView")
    public boolean canView;
    @SerializedName( value = "canViewCommentsForOther")
    public boolean canViewCommentsForOther;
    @SerializedName( value = "canViewCommentsForOwn")
    public boolean canViewCommentsForOwn;
    @SerializedName( value = "showUsersSocialPostInProfile")
    public boolean showUsersSocialPostInProfile;

    public boolean isShowUsersSocialPostInProfile() {
        return showUsersSocialPostInProfile;
    }

    public boolean isCanSubmit() {
        return canSubmit;
    }

    public static final Creator<SocialPostPermissions> CREATOR = new SocialPostPermissionsCreator();

    // The names callers use for "social posts are on".
    public boolean isEnabled() {
        // Only canView decides this. A user with canSubmit true and canView false is reported as
        // disabled.
        return canView;
    }

    public boolean isPostEnabled() {
        return canView;
    }

    public SocialPostPermissions() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes comment on other, comment on own, submit, view, view comments for other, view
        // comments for own, then profile. The Parcel constructor mirrors this exact order.
        dest.writeByte((byte) (this.canCommentOnOther ? 1 : 0));
        dest.writeByte((byte) (this.canCommentOnOwn ? 1 : 0));
        dest.writeByte((byte) (this.canSubmit ? 1 : 0));
        dest.writeByte((byte) (this.canView ? 1 : 0));
        dest.writeByte((byte) (this.canViewCommentsForOther ? 1 : 0));
        dest.writeByte((byte) (this.canViewCommentsForOwn ? 1 : 0));
        dest.writeByte((byte) (this.showUsersSocialPostInProfile ? 1 : 0));
    }

    /**
     * Each nonzero byte becomes true. For example, the written sequence 0, 0, 1, 1, 0, 0, 0
     * restores canSubmit and canView as true and the rest as false.
     */
    public SocialPostPermissions(Parcel in) {
        this.canCommentOnOther = in.readByte() != 0;
        this.canCommentOnOwn = in.readByte() != 0;
        this.canSubmit = in.readByte() != 0;
        this.canView = in.readByte() != 0;
        this.canViewCommentsForOther = in.readByte() != 0;
        this.canViewCommentsForOwn = in.readByte() != 0;
        this.showUsersSocialPostInProfile = in.readByte() != 0;
    }
}
