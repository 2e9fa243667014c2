/*
 * Holds eleven boolean switches that Gson fills from JSON keys ending in Enabled. It is passed
 * through a Parcel as eleven bytes, one per switch, in declaration order. Any switch whose key is
 * missing from the JSON stays false.
 */
package com.cybenex.dashboard.newmodels.apphubmodels;

import android.os.Parcel;
import android.os.Parcelable;

import app.models.parcel.apphub.AppFeaturesCreator;
import com.google.gson.annotations.SerializedName;

public class AppFeatures implements Parcelable {
    @SerializedName("interactionEnabled")
    public boolean interactionEnabled;

    @SerializedName("rewardEnabled")
    public boolean rewardEnabled;

    @SerializedName("actionEnabled")
    public boolean actionEnabled;

    @SerializedName("pushEnabled")
    public boolean pushEnabled;

    @SerializedName("contentEnabled")
    public boolean contentEnabled;

    @SerializedName("socialFeedPostEnabled")
    public boolean socialFeedPostEnabled;

    @SerializedName("viewReportEnabled")
    public boolean viewReportEnabled;

    /**
     * The key is usermanagementEnabled with a lowercase m. Gson matches keys exactly, so a key
     * spelled with a capital M would leave this field false.
     */
    @SerializedName("usermanagementEnabled")
    public boolean usermanagementEnabled;

    @SerializedName("socialChannelEnabled")
    public boolean socialChannelEnabled;

    @SerializedName("chatEnabled")
    public boolean chatEnabled;

    @SerializedName("webEnabled")
    public boolean webEnabled;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // One byte is written per flag, eleven bytes in all. A new flag has to be added to
        // writeToParcel and to AppFeatures(Parcel) at the same position.
        out.writeByte((byte) (interactionEnabled ? 1 : 0));
        out.writeByte((byte) (rewardEnabled ? 1 : 0));
        out.writeByte((byte) (actionEnabled ? 1 : 0));
        out.writeByte((byte) (pushEnabled ? 1 : 0));
        out.writeByte((byte) (contentEnabled ? 1 : 0));
        out.writeByte((byte) (socialFeedPostEnabled ? 1 : 0));
        out.writeByte((byte) (viewReportEnabled ? 1 : 0));
        out.writeByte((byte) (usermanagementEnabled ? 1 : 0));
        out.writeByte((byte) (socialChannelEnabled ? 1 : 0));
        out.writeByte((byte) (chatEnabled ? 1 : 0));
        out.writeByte((byte) (webEnabled ? 1 : 0));
    }

    /**
     * Gson can use this no-argument constructor, so every flag starts as false.
     */
    public AppFeatures() {

    }

    public static final Creator<AppFeatures> CREATOR = new AppFeaturesCreator();

    public AppFeatures(Parcel in) {

        // Bytes are read back in the written order. For example, a stream beginning 1, 0 gives
        // interactionEnabled true and rewardEnabled false.
        interactionEnabled = in.readByte() != 0;
        rewardEnabled = in.readByte() != 0;
        actionEnabled = in.readByte() != 0;
        pushEnabled = in.readByte() != 0;
        contentEnabled = in.readByte() != 0;
        socialFeedPostEnabled = in.readByte() != 0;
        viewReportEnabled = in.readByte() != 0;
        usermanagementEnabled = in.readByte() != 0;
        socialChannelEnabled = in.readByte() != 0;
        chatEnabled = in.readByte() != 0;
        webEnabled = in.readByte() != 0;
    }
}
