/*
 * Holds one answer option that Gson fills from the keys named in the @SerializedName annotations.
 * It also has selected, isOther and extra, which carry no key annotation and are set through
 * setters such as setSelected. Parcelable support writes and reads the fields in one fixed
 * sequence, so writeToParcel and the Parcel constructor must change together. CREATOR hands
 * construction to AnswerModelCreator.
 */
package com.cybenex.interactions.NewInteraction.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.interaction.parcel.AnswerModelCreator;

import com.cybenex.base.model.Department;
import com.cybenex.base.model.UserData;
import com.cybenex.location.new_models.Location;
import com.cybenex.socialfeed.models.MediaData;

import java.util.ArrayList;

public class AnswerModel implements Parcelable {

    @SerializedName("id")
    public int id;

    @SerializedName("answerText")
    public String answerText;

    @SerializedName("isDefault")
    public boolean isDefault;

    @SerializedName("correct")
    public boolean correct;

    @SerializedName("position")
    public int position;

    @SerializedName("image")
    public MediaData image;

    @SerializedName("rank")
    public int rank;

    @SerializedName("media")
    public MediaData media;

    @SerializedName("hubUsers")
    public ArrayList<UserData> hubUsers;

    @SerializedName("locations")
    public ArrayList<Location> locations;

    @SerializedName("departments")
    public ArrayList<Department> departments;

    @SerializedName("comment")
    public String comment;

    @SerializedName("other")
    public String other;

    public String getOther() {
        return other;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    /**
     * Stores into extra; getExtraText and getExtra both read that same field.
     */
    public void setExtraText(String extra) {
        this.extra = extra;
    }

    /**
     * This is the flag SelectableRecycleView.getSelectedItems filters on; it is carried through
     * parcels.
     */
    public boolean selected;
    /**
     * Separate from the other field: isOther is a boolean flag, while other is text from JSON.
     */
    public boolean isOther;
    /**
     * Starts as an empty string, so getExtra returns "" rather than null for a fresh object; a
     * parcel that carried null restores null.
     */
    public String extra = "";

    public AnswerModel() {
    }

    public ArrayList<Department> getDepartments() {
        return departments;
    }

    public ArrayList<UserData> getHubUsers() {
        return hubUsers;
    }

    public String getExtra() {
        return extra;
    }

    public String getExtraText() {
        return getExtra();
    }

    public String getAnswerText() {
        return answerText;
    }

    public void setImage(MediaData image) {
        this.image = image;
    }

    public ArrayList<Location> getLocations() {
        return locations;
    }

    public String getComment() {
        return comment;
    }

    public int getId() {
        return id;
    }

    public MediaData getMedia() {
        return media;
    }

    public boolean isOther() {
        return isOther;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setOtherFlag(boolean isOther) {
        this.isOther = isOther;
    }

    public MediaData getImage() {
        return image;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is id, answerText, isDefault, position, image, correct, rank, selected,
        // isOther, extra, media, the three typed lists, comment, then other. It differs from
        // declaration order, and the Parcel constructor must read exactly this sequence or every
        // later field shifts.
        dest.writeInt(this.id);
        dest.writeString(this.answerText);
        // Booleans travel as one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte(this.isDefault ? (byte) 1 : (byte) 0);
        dest.writeInt(this.position);
        dest.writeParcelable(this.image, flags);
        dest.writeByte(this.correct ? (byte) 1 : (byte) 0);
        dest.writeInt(this.rank);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOther ? (byte) 1 : (byte) 0);
        dest.writeString(this.extra);
        dest.writeParcelable(this.media, flags);
        // A null list is written as a marker, so createTypedArrayList gives null back instead of
        // an empty list.
        dest.writeTypedList(this.hubUsers);
        dest.writeTypedList(this.locations);
        dest.writeTypedList(this.departments);
        dest.writeString(this.comment);
        dest.writeString(this.other);
    }

    public AnswerModel(Parcel in) {
        this.id = in.readInt();
        this.answerText = in.readString();
        this.isDefault = in.readByte() != 0;
        this.position = in.readInt();
        // MediaData's class loader lets the nested parcelable be instantiated on read.
        this.image = in.readParcelable(MediaData.class.getClassLoader());
        this.correct = in.readByte() != 0;
        this.rank = in.readInt();
        this.selected = in.readByte() != 0;
        this.isOther = in.readByte() != 0;
        this.extra = in.readString();
        this.media = in.readParcelable(MediaData.class.getClassLoader());
        this.hubUsers = in.createTypedArrayList(UserData.CREATOR);
        this.locations = in.createTypedArrayList(Location.CREATOR);
        this.departments = in.createTypedArrayList(Department.CREATOR);
        this.comment = in.readString();
        this.other = in.readString();
    }

    public static final Parcelable.Creator<AnswerModel> CREATOR = new AnswerModelCreator();
}
