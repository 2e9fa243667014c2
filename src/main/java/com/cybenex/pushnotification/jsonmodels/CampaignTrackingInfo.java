/*
 * Describes one tracked push campaign: its message text, tracking ID, whether an action exists,
 * and the thread and collapse identifiers. Gson fills the fields from the annotated JSON keys, and
 * the setters let calling code fill them by hand. The Parcelable pair writes and reads all six
 * fields in one fixed order.
 */
package com.cybenex.pushnotification.jsonmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.push.tracking.parcel.CampaignTrackingInfoCreator;

public class CampaignTrackingInfo implements Parcelable {
    /**
     * Starts at -1, so an instance built through the no-argument constructor has no group until a
     * value is set. This includes Gson when the key is absent.
     */
    @SerializedName("collapseGroupId")
    public int collapseGroupId = -1;

    public CampaignTrackingInfo() {
    }

    @SerializedName("message")
    public String message;

    @SerializedName("campaignTrackID")
    public int campaignTrackId;

    @SerializedName("actionExists")
    public boolean actionExists;

    /**
     * The JSON keys thread-id and collapse-id contain hyphens, so the annotations map them onto
     * camel-case Java fields.
     */
    @SerializedName("thread-id")
    public String threadId;

    @SerializedName("collapse-id")
    public String collapseId;

    public boolean isActionExists() {
        return actionExists;
    }

    public void setCampaignTrackId(int campaignTrackId) {
        this.campaignTrackId = campaignTrackId;
    }

    public int getCampaignTrackId() {
        return campaignTrackId;
    }

    public String getCollapseId() {
        return collapseId;
    }

    public String getMessage() {
        return message;
    }

    public String getThreadId() {
        return threadId;
    }

    public void setCollapseId(String collapseId) {
        this.collapseId = collapseId;
    }

    public void setCollapseGroupId(int collapseGroupId) {
        this.collapseGroupId = collapseGroupId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    /**
     * Folds every non-positive value into -1 so callers test a single sentinel. For example, 0 or
     * -5 return -1, while 7 returns 7.
     */
    public int getValidCollapseGroupId() {
        return collapseGroupId <= 0 ? -1 : collapseGroupId;
    }

    public void setActionExists(boolean actionExists) {
        this.actionExists = actionExists;
    }

    public static final Creator<CampaignTrackingInfo> CREATOR = new CampaignTrackingInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read these in exactly this order and with the same types. A
        // mismatch shifts every later read.
        dest.writeString(this.message);
        dest.writeInt(this.campaignTrackId);
        dest.writeByte(this.actionExists ? (byte) 1 : 0);
        dest.writeString(this.threadId);
        dest.writeString(this.collapseId);
        dest.writeInt(this.collapseGroupId);
    }

    /**
     * Rebuilds an instance from writeToParcel output, and the written collapseGroupId replaces the
     * -1 default.
     */
    public CampaignTrackingInfo(Parcel in) {
        this.message = in.readString();
        this.campaignTrackId = in.readInt();
        this.actionExists = in.readByte() != 0;
        this.threadId = in.readString();
        this.collapseId = in.readString();
        this.collapseGroupId = in.readInt();
    }
}
