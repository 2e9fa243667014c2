/*
 * Carries three JSON strings, id, type and groupId, and passes them as a Parcelable by writing and
 * reading them in the same order; any of the three may be null, because writeString accepts null.
 */
package com.cybenex.chat.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import chat.parcelcreators.CreateNewGroupDataCreator;

public class CreateNewGroupData implements Parcelable{
    @SerializedName("id")
    public String id;
    @SerializedName("type")
    public String type;
    @SerializedName("groupId")
    public String groupId;

    public static final Creator<CreateNewGroupData> CREATOR = new CreateNewGroupDataCreator();

    public CreateNewGroupData() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.groupId);
    }

    public CreateNewGroupData(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.groupId = in.readString();
    }
}
