/*
 * Wrapper for a translation response: a status flag, a message, and the nested Translation taken
 * from the JSON data field, all of which can be stored in a Parcel.
 */
package com.cybenex.socialfeed.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.model.TranslationResultCreator;

public class TranslationResult implements Parcelable {

    @SerializedName("status")
    public boolean status;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public Translation translation;
    public TranslationResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The status is written as one byte, 1 or 0. The nested translation is written through its own
     * writeToParcel, and the constructor reads it back with Translation's class loader.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.status ? (byte) 1 : (byte) 0);
        dest.writeString(this.message);
        dest.writeParcelable(this.translation, flags);
    }

    public TranslationResult(Parcel in) {
        this.status = in.readByte() != 0;
        this.message = in.readString();
        this.translation = in.readParcelable(Translation.class.getClassLoader());
    }

    public static final Parcelable.Creator<TranslationResult> CREATOR = new TranslationResultCreator();
}
