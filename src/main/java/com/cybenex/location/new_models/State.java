/*
 * Carries a state's id and name, parsed by Gson from the server's JSON and passed between
 * components as a Parcelable.
 */
package com.cybenex.location.new_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The state of a location's address, as the server sends it.
 */
public class State implements Parcelable {

    @SerializedName(value = "id")
    public int id;
    @SerializedName(value = "name")
    public String name;

    /**
     * Reads id then name, the order writeToParcel writes; the two must change together.
     */
    public State(Parcel source) {
        this.id = source.readInt();
        this.name = source.readString();
    }

    public String getName() {
        return name;
    }

    /**
     * Android uses this to rebuild a State from a Parcel.
     */
    public static final Creator<State> CREATOR = new Creator<State>() {
        @Override
        public State createFromParcel(Parcel source) {
            return new State(source);
        }

        @Override
        public State[] newArray(int size) {
            return new State[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }
}
