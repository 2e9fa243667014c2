/*
 * Holds the fields of a feed post request, named for JSON by the Gson SerializedName keys, and
 * carries them between Android components as a Parcelable. Callers fill it through the setters or
 * the public fields. A Parcel carries no field names, so writeToParcel and the Parcel constructor
 * must handle the same fields in the same order. Any field added to one of them has to be added to
 * the other at the same position.
 */
package com.cybenex.socialfeed.newmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import feed.P.parcels.PostFeedRequestModelCreator;

import com.cybenex.content.new_models.MentionedUser;

import java.util.ArrayList;

public class PostFeedRequestModel implements Parcelable {

    @SerializedName("channelId")
    public Integer channelId;

    @SerializedName("langCode")
    public String langCode;

    @SerializedName("mediaIds")
    public ArrayList<Integer> mediaIds;

    @SerializedName("taggedUsers")
    public ArrayList<MentionedUser> taggedUsers;

    /**
     * The three text fields start as empty strings rather than null, but a parcel round trip
     * restores whatever was written, including null.
     */
    @SerializedName("postText")
    public String postText = "";

    @SerializedName("rawPostText")
    public String rawPostText = "";

    @SerializedName("urlPreview")
    public String urlPreview = "";

    public PostFeedRequestModel() {
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public void setMediaIds(ArrayList<Integer> mediaIds) {
        this.mediaIds = mediaIds;
    }

    public void setTaggedUsers(ArrayList<MentionedUser> taggedUsers) {
        this.taggedUsers = taggedUsers;
    }

    public void setPostText(String postText) {
        this.postText = postText;
    }

    public void setRawPostText(String rawPostText) {
        this.rawPostText = rawPostText;
    }

    public void setUrlPreview(String urlPreview) {
        this.urlPreview = urlPreview;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.langCode);
        dest.writeString(this.postText);
        dest.writeString(this.rawPostText);
        dest.writeTypedList(this.taggedUsers);
        dest.writeList(this.mediaIds);
        // A Parcel int cannot be null, so a presence byte comes first: a channelId of 7 is written
        // as byte 1 then int 7, while null is written as byte 0 alone.
        if (this.channelId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.channelId);
        }
        dest.writeString(this.urlPreview);
    }

    public PostFeedRequestModel(Parcel in) {
        this.langCode = in.readString();
        this.postText = in.readString();
        this.rawPostText = in.readString();
        this.taggedUsers = in.createTypedArrayList(MentionedUser.CREATOR);
        // Reads back the list written by writeList, using Integer's class loader to resolve the
        // boxed values.
        this.mediaIds = in.readArrayList(Integer.class.getClassLoader());
        if (in.readByte() == 0) {
            this.channelId = null;
        } else {
            this.channelId = in.readInt();
        }
        this.urlPreview = in.readString();
    }

    public static final Creator<PostFeedRequestModel> CREATOR = new PostFeedRequestModelCreator();
}
