/*
 * Holds a latitude/longitude pair that Gson fills from the JSON keys lat and lng and that can be
 * passed between components as a Parcelable.
 */
package com.cybenex.location.new_models;

import android.os.Parcel;
import android.os.Parcelable;

import app.locations.model.CoordinatesCreator;
import com.google.gson.annotations.SerializedName;

public class Coordinates implements Parcelable {

    @SerializedName(value = "lat")
    public double latitude;
    @SerializedName(value = "lng")
    public double longitude;

    public Coordinates(Parcel source) {
        this.latitude = source.readDouble();
        this.longitude = source.readDouble();
    }

    public double getLatitude() {
        return latitude;
    }
    public double getLongitude() {
        return longitude;
    }


    public static final Creator<Coordinates> CREATOR = new CoordinatesCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes latitude then longitude; the Parcel constructor reads them back in that same
        // order, so the two must change together.
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }
}
