/*
 * Carries eight boolean flags for news posts, filled by Gson from JSON and copied through a Parcel
 * as eight bytes in declaration order. isCanSubmit, isEnabled and isNewsEnabled all return
 * canSubmit, so callers using any of the three get the same answer.
 */
package com.cybenex.dashboard.newmodels.apppermissionmodels;

import android.os.Parcel;
import android.os.Parcelable;

import app.permissions.parcel.ContentNewsPermissionsCreator;
import com.google.gson.annotations.SerializedName;

public class ContentNewsPermissions implements Parcelable {
    @SerializedName(value = "applyOnlySegmentsOfSubmittedUser")
    public boolean applyOnlySegmentsOfSubmittedUser;
    /**
     * Gson binds this field to the key autoActivavteUserSubmitted exactly as spelled in the
     * annotation. A payload keyed any other way leaves the field false.
     */
    @SerializedName(value = "autoActivavteUserSubmitted")
    public boolean autoActivateUserSubmitted;
    @SerializedName(value = "canCommentOnOther")
    public boolean canCommentOnOther;
    @SerializedName(value = "canCommentOnOwn")
    public boolean canCommentOnOwn;
    @SerializedName(value = "canFlagUserSubmitted")
    public boolean canFlagUserSubmitted;
    @SerializedName(value = "canLike")
    public boolean canLike;
    @SerializedName(value = "canSubmit")
    public boolean canSubmit;
    /**
     * A missing key leaves this flag false, like every flag here, because Gson sets only the keys
     * present in the JSON.
     */
    @SerializedName(value = "showUsersContentPostInProfile")
    public boolean showUsersContentPostInProfile;

    public boolean isShowUsersContentPostInProfile() {
        return showUsersContentPostInProfile;
    }

    public boolean isCanSubmit() {
        return canSubmit;
    }

    public static final Creator<ContentNewsPermissions> CREATOR = new ContentNewsPermissionsCreator();

    // The names callers use for "news may be posted".
    public boolean isEnabled() {
        // Reports canSubmit, so news counts as enabled only when the user may submit. The like and
        // comment flags play no part.
        return canSubmit;
    }

    public boolean isNewsEnabled() {
        return canSubmit;
    }

    public ContentNewsPermissions() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is segments, auto-activate, comment on other, comment on own, flag, like,
        // submit, profile. The Parcel constructor must read the same eight flags in this order.
        dest.writeByte((byte) (this.applyOnlySegmentsOfSubmittedUser ? 1 : 0));
        dest.writeByte((byte) (this.autoActivateUserSubmitted ? 1 : 0));
        dest.writeByte((byte) (this.canCommentOnOther ? 1 : 0));
        dest.writeByte((byte) (this.canCommentOnOwn ? 1 : 0));
        dest.writeByte((byte) (this.canFlagUserSubmitted ? 1 : 0));
        dest.writeByte((byte) (this.canLike ? 1 : 0));
        dest.writeByte((byte) (this.canSubmit ? 1 : 0));
        dest.writeByte((byte) (this.showUsersContentPostInProfile ? 1 : 0));
    }

    public ContentNewsPermissions(Parcel in) {
        this.applyOnlySegmentsOfSubmittedUser = in.readByte() != 0;
        this.autoActivateUserSubmitted = in.readByte() != 0;
        this.canCommentOnOther = in.readByte() != 0;
        this.canCommentOnOwn = in.readByte() != 0;
        this.canFlagUserSubmitted = in.readByte() != 0;
        this.canLike = in.readByte() != 0;
        this.canSubmit = in.readByte() != 0;
        this.showUsersContentPostInProfile = in.readByte() != 0;
    }

}
