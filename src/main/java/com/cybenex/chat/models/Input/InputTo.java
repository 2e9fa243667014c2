/*
 * Holds one recipient entry inside a multi-user send request: two boxed Boolean flags, the target
 * string and a local database id, each mapped to the JSON key shown. Each field goes into and out
 * of a Parcel as a tagged value, in the same four-step order on both sides.
 */
package com.cybenex.chat.models.Input;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import chat.parcelcreators.input.InputToCreator;

/**
 * Recipient of a message sent to multiple users
 */
public class InputTo implements Parcelable
{

    @Expose
    @SerializedName("isGroup")
    public Boolean isGroup;

    @Expose
    @SerializedName("isSearch")
    public Boolean isSearch;

    @Expose
    @SerializedName("to")
    public String to;

    @Expose
    @SerializedName("localDBId")
    public String localDbId;

    public static final Creator<InputTo> CREATOR = new InputToCreator();

    public InputTo() { }

    public InputTo(Parcel in)
    {
        // Boxed Boolean with readValue lets a flag that was never set come back as null instead of
        // being forced to false.
        this.isGroup = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.isSearch = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.to = ((String) in.readValue((String.class.getClassLoader())));
        this.localDbId = ((String) in.readValue((String.class.getClassLoader())));
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order isGroup, isSearch, to, localDbId must stay in step with the four reads
        // in the Parcel constructor.
        dest.writeValue(isGroup);
        dest.writeValue(isSearch);
        dest.writeValue(to);
        dest.writeValue(localDbId);
    }
}
