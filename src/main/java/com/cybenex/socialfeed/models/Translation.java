/*
 * Translated text returned by the server, with an id and a type string, read from JSON and stored
 * in a Parcel.
 */
package com.cybenex.socialfeed.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.model.TranslationCreator;

public class Translation implements Parcelable {
    @SerializedName("id")
    public int id;
    @SerializedName("translatedText")
    public String translatedText;
    @SerializedName("type")
    public String type;

    public Translation() {
    }

    public String getTranslatedText() {
        return translatedText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads the id, the text and the type in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.translatedText);
        dest.writeString(this.type);
    }

    public Translation(Parcel in) {
        this.id = in.readInt();
        this.translatedText = in.readString();
        this.type = in.readString();
    }

    public static final Parcelable.Creator<Translation> CREATOR = new TranslationCreator();
}
