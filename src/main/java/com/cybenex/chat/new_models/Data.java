/*
 * Wraps a single Room under the JSON key "room" and parcels it as one nested Parcelable, which may
 * be null.
 */
package com.cybenex.chat.new_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.chat.response.DataCreator;

public class Data implements Parcelable
{

    @SerializedName("room")
    public Room room;

    public Data(Parcel in)
    {
        room = in.readParcelable(Room.class.getClassLoader());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // writeParcelable records the Room's class, which is why the constructor reads it back
        // with Room's class loader.
        dest.writeParcelable(room, flags);
    }

    public static final Creator<Data> CREATOR = new DataCreator();

}
