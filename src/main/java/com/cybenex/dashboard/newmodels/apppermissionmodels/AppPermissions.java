/*
 * Holds one app's permission record: an int id, a name, an isDefault flag and nine nested groups,
 * each a Parcelable of its own. Gson fills the fields from JSON. writeToParcel and the Parcel
 * constructor copy the record between Android components, and each nested group writes and reads
 * itself through writeParcelable and readParcelable. Both Parcel methods must visit the twelve
 * fields in the same order, because a Parcel carries no field names.
 */
package com.cybenex.dashboard.newmodels.apppermissionmodels;

import android.os.Parcel;
import android.os.Parcelable;

import app.permissions.parcel.AppPermissionsCreator;
import com.google.gson.annotations.SerializedName;

/**
 * Permission set for one app, read from JSON keys given by the @SerializedName annotations and
 * passed between components as a Parcelable. Any nested group may be null if its key is absent.
 */
public class AppPermissions implements Parcelable {

    @SerializedName(value = "name")
    public String name;

    @SerializedName(value = "id")
    public int id;

    @SerializedName(value = "isDefault")
    public boolean isDefault;

    @SerializedName(value = "contentRecognition")
    public ContentRecognitionPermissions contentRecognition;

    @SerializedName(value = "homeScreenSorting")
    public HomeScreenSortingPermissions homeScreenSorting;

    @SerializedName(value = "messages")
    public MessagesPermissions messages;

    @SerializedName(value = "contentEvent")
    public ContentEventPermissions contentEvent;

    /**
     * The field is named contentNews, but Gson binds it to the JSON key contentPost, so a payload
     * must use that key for news permissions to load.
     */
    @SerializedName(value = "contentPost")
    public ContentNewsPermissions contentNews;

    @SerializedName(value = "contentProduct")
    public ContentProductPermissions contentProduct;


    @SerializedName(value = "gamification")
    public GamificationPermissions gamification;

    @SerializedName(value = "socialPost")
    public SocialPostPermissions socialPost;

    /**
     * Returns the field as it is. It is null when the JSON had no contentMilestone key or the
     * Parcel held a null for it, so callers must check before use.
     */
    public ContentMilestone getContentMilestone() {
        return contentMilestone;
    }

    @SerializedName(value = "contentMilestone")
    public ContentMilestone contentMilestone;

    public ContentRecognitionPermissions getContentRecognition() {
        return contentRecognition;
    }

    public HomeScreenSortingPermissions getHomeScreenSorting() {
        return homeScreenSorting;
    }

    public MessagesPermissions getMessages() {
        return messages;
    }

    public SocialPostPermissions getSocialPost() {
        return socialPost;
    }

    public ContentNewsPermissions getContentNews() {
        return contentNews;
    }


    /**
     * Android finds this field by the exact name CREATOR when readParcelable rebuilds an
     * AppPermissions, so it must stay public, static and named CREATOR.
     */
    public static final Creator<AppPermissions> CREATOR = new AppPermissionsCreator();

    public AppPermissions() {
    }

    @Override
    public int describeContents() {
        // Zero marks that nothing written to the Parcel is a file descriptor.
        return 0;
    }

    @Override
    public String toString() {
        // A null nested group prints as null through string concatenation.
        return "AppPermissions{" +
                "id=" + id +
                ", isDefault=" + isDefault +
                ", contentEventPermissions=" + contentEvent +
                ", contentNewsPermissions=" + contentNews +
                ", contentProductPermissions=" + contentProduct +
                ", contentRecognitionPermissions=" + contentRecognition +
                ", gamificationPermissions=" + gamification +
                ", homeScreenSortingPermissions=" + homeScreenSorting +
                ", messagesPermissions=" + messages +
                ", name='" + name + '\'' +
                ", socialPostPermissions=" + socialPost +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format: id, isDefault, seven groups, name, socialPost, then
        // contentMilestone. The Parcel constructor reads in exactly this sequence.
        dest.writeInt(this.id);
        dest.writeByte((byte) (this.isDefault ? 1 : 0));
        // writeParcelable also writes the group's class name. A null group is written as a null
        // marker, and readParcelable turns it back into null.
        dest.writeParcelable(this.contentEvent, flags);
        dest.writeParcelable(this.contentNews, flags);
        dest.writeParcelable(this.contentProduct, flags);
        dest.writeParcelable(this.contentRecognition, flags);
        dest.writeParcelable(this.gamification, flags);
        dest.writeParcelable(this.homeScreenSorting, flags);
        dest.writeParcelable(this.messages, flags);
        dest.writeString(this.name);
        dest.writeParcelable(this.socialPost, flags);
        dest.writeParcelable(this.contentMilestone, flags);
    }

    /**
     * Each readParcelable gets the nested class's loader so that the class named in the Parcel can
     * be found. Reading out of the write order would hand one group's bytes to another and misread
     * everything after it.
     */
    public AppPermissions(Parcel in) {
        this.id = in.readInt();
        this.isDefault = in.readByte() != 0;
        this.contentEvent = in.readParcelable(ContentEventPermissions.class.getClassLoader());
        this.contentNews = in.readParcelable(ContentNewsPermissions.class.getClassLoader());
        this.contentProduct = in.readParcelable(ContentProductPermissions.class.getClassLoader());
        this.contentRecognition = in.readParcelable(ContentRecognitionPermissions.class.getClassLoader());
        this.gamification = in.readParcelable(GamificationPermissions.class.getClassLoader());
        this.homeScreenSorting = in.readParcelable(HomeScreenSortingPermissions.class.getClassLoader());
        this.messages = in.readParcelable(MessagesPermissions.class.getClassLoader());
        this.name = in.readString();
        this.socialPost = in.readParcelable(SocialPostPermissions.class.getClassLoader());
        this.contentMilestone = in.readParcelable(ContentMilestone.class.getClassLoader());
    }
}
