/*
 * Holds one app-wide options set and carries it between Android components as a Parcelable; Gson
 * decodes it from the JSON keys named in each @SerializedName. Besides id, isDefault and name, it
 * groups one nested options object per feature area, and each of those is a Parcelable of its own.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, because a
 * Parcel stores values by position and not by key. Nested objects go through writeParcelable and
 * come back through readParcelable with their own type's class loader, and the platform rebuilds
 * instances through the static CREATOR.
 */
package com.cybenex.dashboard.newmodels.appoptionmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.models.parcel.appoptions.AppOptionsCreator;

public class AppOptions implements Parcelable {

    @SerializedName("id")
    public int id;

    @SerializedName("isDefault")
    public boolean isDefault;

    @SerializedName("contentEvent")
    public ContentEventOptions contentEventOptions;

    @SerializedName("contentGeneral")
    public ContentGeneralOptions contentGeneralOptions;

    @SerializedName("contentNews")
    public ContentNewsOptions contentNewsOptions;

    @SerializedName("contentProduct")
    public ContentProductOptions contentProductOptions;

    @SerializedName("contentRecognition")
    public ContentRecognitionOptions contentRecognitionOptions;

    @SerializedName("gamification")
    public GamificationOptions gamificationOptions;

    @SerializedName("homeScreenSorting")
    public HomeScreenSortingOptions homeScreenSortingOptions;

    @SerializedName("messages")
    public MessagesOptions messagesOptions;

    @SerializedName("name")
    public String name;

    @SerializedName("socialPost")
    public SocialPostOptions socialPostOptions;

    /**
     * String concatenation prints a null nested object or a null name as the text null. The name
     * is wrapped in single quotes, so an empty name shows as name=''.
     */
    @Override
    public String toString() {
        return "AppOptions{" +
                "id=" + id +
                ", isDefault=" + isDefault +
                ", contentEventOptions=" + contentEventOptions +
                ", contentGeneralOptions=" + contentGeneralOptions +
                ", contentNewsOptions=" + contentNewsOptions +
                ", contentProductOptions=" + contentProductOptions +
                ", contentRecognitionOptions=" + contentRecognitionOptions +
                ", gamificationOptions=" + gamificationOptions +
                ", homeScreenSortingOptions=" + homeScreenSortingOptions +
                ", messagesOptions=" + messagesOptions +
                ", name='" + name + '\'' +
                ", socialPostOptions=" + socialPostOptions +
                '}';
    }

    /**
     * Leaves every field at its Java default: id 0, isDefault false, and the nested objects and
     * name null. Gson can build the instance through this constructor, so any key missing from the
     * JSON keeps its default.
     */
    public AppOptions() {
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        // Booleans travel as one byte, 1 or 0. The reader treats any nonzero byte as true.
        dest.writeByte(this.isDefault ? (byte) 1 : (byte) 0);
        // writeParcelable also accepts a null nested object, and readParcelable gives back null
        // for it.
        dest.writeParcelable(this.contentEventOptions, flags);
        dest.writeParcelable(this.contentGeneralOptions, flags);
        dest.writeParcelable(this.contentNewsOptions, flags);
        dest.writeParcelable(this.contentProductOptions, flags);
        dest.writeParcelable(this.contentRecognitionOptions, flags);
        dest.writeParcelable(this.gamificationOptions, flags);
        dest.writeParcelable(this.homeScreenSortingOptions, flags);
        dest.writeParcelable(this.messagesOptions, flags);
        // The name sits between messagesOptions and socialPostOptions in the stream, and the
        // reader has to take it at the same point.
        dest.writeString(this.name);
        dest.writeParcelable(this.socialPostOptions, flags);
    }

    /**
     * Reads in exactly the order writeToParcel writes. If a field is added, removed or moved on
     * only one side, every later read shifts. For example, reading name before messagesOptions
     * would interpret the nested object's data as a string.
     */
    public AppOptions(Parcel in) {
        this.id = in.readInt();
        this.isDefault = in.readByte() != 0;
        // Each call passes the class loader of its declared type, so readParcelable can resolve
        // the concrete class recorded in the parcel.
        this.contentEventOptions = in.readParcelable(ContentEventOptions.class.getClassLoader());
        this.contentGeneralOptions = in.readParcelable(ContentGeneralOptions.class.getClassLoader());
        this.contentNewsOptions = in.readParcelable(ContentNewsOptions.class.getClassLoader());
        this.contentProductOptions = in.readParcelable(ContentProductOptions.class.getClassLoader());
        this.contentRecognitionOptions = in.readParcelable(ContentRecognitionOptions.class.getClassLoader());
        this.gamificationOptions = in.readParcelable(GamificationOptions.class.getClassLoader());
        this.homeScreenSortingOptions = in.readParcelable(HomeScreenSortingOptions.class.getClassLoader());
        this.messagesOptions = in.readParcelable(MessagesOptions.class.getClassLoader());
        this.name = in.readString();
        this.socialPostOptions = in.readParcelable(SocialPostOptions.class.getClassLoader());
    }

    /**
     * The Parcelable contract needs a public static field with exactly the name CREATOR, and the
     * platform finds it by that name.
     */
    public static final Parcelable.Creator<AppOptions> CREATOR = new AppOptionsCreator();
}
