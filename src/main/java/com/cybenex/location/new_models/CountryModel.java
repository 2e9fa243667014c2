/*
 * Carries a country's id and name from the server's JSON through Gson, and between components as a
 * Parcelable.
 */
package com.cybenex.location.new_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The country of a location's address, as the server sends it.
 */
public class CountryModel implements Parcelable {

    @SerializedName(value = "id")
    public int id;
    @SerializedName(value = "name")
    public String name;

    /**
     * Reads in the order writeToParcel writes, id then name; changing one order without the other
     * mixes up the fields.
     */
    public CountryModel(Parcel source) {
        this.id = source.readInt();
        this.name = source.readString();
    }

    public String getName() {
        return name;
    }

    /**
     * Android uses this to rebuild instances from a Parcel, for example from a parcelable intent
     * extra.
     */
    public static final Creator<CountryModel> CREATOR = new Creator<CountryModel>() {
        @Override
        public CountryModel createFromParcel(Parcel source) {
            return new CountryModel(source);
        }

        @Override
        public CountryModel[] newArray(int size) {
            return new CountryModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }
}
