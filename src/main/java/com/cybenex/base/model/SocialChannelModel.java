/*
 * Social channel from JSON with posting permissions, description, media and name. It also has the
 * local fields selected, joined and iconId, which carry no SerializedName. isJoined reports
 * membership, and all fields survive parcelling in a fixed order.
 */
package com.cybenex.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model2.SocialChannelModelCreator;
import com.google.gson.annotations.SerializedName;

import com.cybenex.socialfeed.models.MediaData;

public class SocialChannelModel implements Parcelable {

    public static final Creator<SocialChannelModel> CREATOR = new SocialChannelModelCreator();
    @SerializedName("canUsersRequestPosting")
    public boolean canUsersRequestPosting;

    @SerializedName("description")
    public String description;

    /**
     * Gson can map this only by the field name iconId; it is the last value written to the parcel.
     */
    public int iconId;

    @SerializedName("id")
    public int id;

    @SerializedName("canPostInChannel")
    public boolean canPostInChannel;

    @SerializedName("hasRequestedPosting")
    public boolean hasRequestedPosting;

    @SerializedName("media")
    public MediaData media;

    @SerializedName("name")
    public String name;

    public boolean selected;

    public boolean joined;

    public SocialChannelModel() {

    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public MediaData getMedia() {
        return media;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setHasRequestedPosting(boolean hasRequestedPosting) {
        this.hasRequestedPosting = hasRequestedPosting;
    }

    public boolean hasRequestedPosting() {
        return hasRequestedPosting;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    public boolean canPostInChannel() {
        return canPostInChannel;
    }

    public boolean canUsersRequestPosting() {
        return canUsersRequestPosting;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * An id of -1 counts as joined whatever the joined flag holds. Any other id depends on joined
     * alone, so id 5 with joined false gives false.
     */
    public boolean isJoined() {
        return joined || id == -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence is byte, string, int, byte, byte, parcelable, string, byte, byte, int, and the
     * Parcel constructor reads it in exactly this order. Each boolean takes one byte: 1 for true,
     * 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.canUsersRequestPosting ? (byte) 1 : (byte) 0);
        dest.writeString(this.description);
        dest.writeInt(this.id);
        dest.writeByte(this.canPostInChannel ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasRequestedPosting ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.media, flags);
        dest.writeString(this.name);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.joined ? (byte) 1 : (byte) 0);
        dest.writeInt(this.iconId);
    }

    public SocialChannelModel(Parcel in) {
        this.canUsersRequestPosting = in.readByte() != 0;
        this.description = in.readString();
        this.id = in.readInt();
        this.canPostInChannel = in.readByte() != 0;
        this.hasRequestedPosting = in.readByte() != 0;
        // Uses MediaData's class loader so its Parcelable creator can be found when the media is
        // rebuilt.
        this.media = in.readParcelable(MediaData.class.getClassLoader());
        this.name = in.readString();
        this.selected = in.readByte() != 0;
        this.joined = in.readByte() != 0;
        this.iconId = in.readInt();
    }

}
