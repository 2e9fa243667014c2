/*
 * Holds a flag request's comment, flagged state and integer type for Gson, and round-trips them
 * through a Parcel as a string, a byte (1 for true, any nonzero read as true) and an int, in that
 * order.
 */
package com.cybenex.content.new_models.Request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.content.request.parcel.FlagRequestCreator;

public class FlagRequest implements Parcelable {

    @SerializedName(value = "comment" )public String comment;

    @SerializedName(value = "flagged" ) public boolean flagged;

    @SerializedName(value = "type" ) public int type;

    public FlagRequest(Parcel in)
    {
        comment = in.readString();
        flagged = in.readByte() != 0;
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int i)
    {
        out.writeString(comment);
        out.writeByte((byte) (flagged ? 1 : 0));
        out.writeInt(type);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Creator used to rebuild instances from a Parcel.
     */
    public final static Creator<FlagRequest> CREATOR = new FlagRequestCreator();


}
