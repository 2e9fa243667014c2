/*
 * Represents a place that Gson reads from JSON, with address parts, distance, image and
 * coordinates, plus a selection flag and three View visibility values that are not JSON fields.
 * The update methods set each visibility to VISIBLE or GONE from the data: city needs a non-empty
 * city, state needs a state with a non-empty name, and distance needs a non-zero value.
 * onSessionChanged runs all three, and the distance step may convert the stored distance in place,
 * so the number changes the first time it becomes visible. The whole object, visibility flags
 * included, round-trips through a Parcel.
 */
package com.cybenex.location.new_models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import app.auth.listener.SessionListener;
import app.helpers.AppUtils;
import app.sdk.locations.model.LocationCreator;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.cybenex.socialfeed.models.MediaData;

public class Location implements Parcelable, SessionListener {

    @SerializedName(value = "id")
    public int id;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "description")
    public String description;
    @SerializedName(value = "city")
    public String city;
    @SerializedName(value = "country")
    public CountryModel country;
    @SerializedName(value = "phoneNumber")
    public String phoneNumber;
    @SerializedName(value = "postalCode")
    public String postalCode;
    @SerializedName(value = "street")
    public String street;
    @SerializedName(value = "state")
    public State state;
    @SerializedName(value = "suite")
    public String suite;
    @SerializedName(value = "website")
    public String website;
    /**
     * Distance as received; after the first updateDistanceVisibility it may hold the converted
     * value instead.
     */
    @SerializedName(value = "distance")
    public double distance;
    @Expose
    @SerializedName(value = "image")
    public MediaData image;
    @SerializedName(value = "coordinates")
    public Coordinates coordinates;
    public boolean selected;
    /**
     * Visibility values start hidden and stay GONE until an update method or a Parcel sets them.
     */
    public int cityVisibility = View.GONE;
    public int stateVisibility = View.GONE;
    public int distanceVisibility = View.GONE;

    public Location() {
    }

    /**
     * Reads every field in exactly the order writeToParcel writes them; a field added to one side
     * must be added at the same position on the other, or all later values shift.
     */
    public Location(Parcel source) {
        this.id = source.readInt();
        this.name = source.readString();
        this.description = source.readString();
        this.city = source.readString();
        this.country = source.readParcelable(CountryModel.class.getClassLoader());
        this.phoneNumber = source.readString();
        this.postalCode = source.readString();
        this.street = source.readString();
        this.state = source.readParcelable(State.class.getClassLoader());
        this.suite = source.readString();
        this.website = source.readString();
        this.distance = source.readDouble();
        this.image = source.readParcelable(MediaData.class.getClassLoader());
        this.coordinates = source.readParcelable(Coordinates.class.getClassLoader());
        // selected travels as a single byte, nonzero meaning true.
        this.selected = source.readByte() != 0;
        this.cityVisibility = source.readInt();
        this.stateVisibility = source.readInt();
        this.distanceVisibility = source.readInt();
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        // Returns an empty string rather than null when there is no image or its URL is empty, so
        // callers can use the result directly.
        return (image != null && !(TextUtils.isEmpty(image.getImageUrl())))
                ? image.getImageUrl() : "";
    }

    public String getName() {
        return name;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public State getState() {
        return state;
    }
    public String getCity() {
        return city;
    }
    public boolean isSelected() {
        return selected;
    }

    public Coordinates getCoordinates() {
        return coordinates;
    }
    public CountryModel getCountry() {
        return country;
    }
    public double getDistance() {
        return distance;
    }
    public int getDistanceVisibility() {
        return distanceVisibility;
    }
    public String getPhoneNumber() {
        return phoneNumber;
    }
    public MediaData getImage() {
        return image;
    }
    public String getStreet() {
        return street;
    }
    public String getWebsite() {
        return website;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final void convertDistanceToKm() {
        // Multiplies in place only when AppUtils.isNonRestrictedLocale returns true, so 10.0
        // becomes 16.0934; otherwise the value is left as it is. Calling it twice converts twice.
        if (AppUtils.isNonRestrictedLocale())
            distance = distance * 1.60934;
    }

    /**
     * A distance of exactly zero is treated as unknown and hidden. Any other value is converted
     * once, while not yet shown, and then shown; later calls leave it as it is.
     */
    public final void updateDistanceVisibility() {
        if (distance != 0) {
            // The check against VISIBLE keeps repeated session changes from multiplying the
            // distance again; a Location read from a Parcel with distance already visible is not
            // converted either.
            if (distanceVisibility != View.VISIBLE)
                convertDistanceToKm();
            setDistanceVisibility(View.VISIBLE);
        } else
            setDistanceVisibility(View.GONE);
    }

    public final void updateStateVisibility() {
        // A state object with an empty or null name counts as missing.
        if (state != null && !TextUtils.isEmpty(state.getName()))
            setStateVisibility(View.VISIBLE);
        else
            setStateVisibility(View.GONE);
    }

    public final void updateCityVisibility() {
        if (!TextUtils.isEmpty(city))
            setCityVisibility(View.VISIBLE);
        else
            setCityVisibility(View.GONE);
    }

    public void setCityVisibility(int cityVisibility) {
        this.cityVisibility = cityVisibility;
    }

    public void setDistanceVisibility(int distanceVisibility) {
        this.distanceVisibility = distanceVisibility;
    }

    public void setStateVisibility(int stateVisibility) {
        this.stateVisibility = stateVisibility;
    }

    /**
     * Recomputes all three visibility flags; the distance step converts the stored distance only
     * the first time it is shown.
     */
    @Override
    public void onSessionChanged() {
        updateCityVisibility();
        updateStateVisibility();
        updateDistanceVisibility();
    }

    public static final Creator<Location> CREATOR = new LocationCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.city);
        dest.writeParcelable(this.country, flags);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.postalCode);
        dest.writeString(this.street);
        dest.writeParcelable(this.state, flags);
        dest.writeString(this.suite);
        dest.writeString(this.website);
        dest.writeDouble(this.distance);
        dest.writeParcelable(this.image, flags);
        dest.writeParcelable(this.coordinates, flags);
        // Writes selected as 1 or 0 and then the three visibility ints, matching the tail of the
        // Parcel constructor.
        dest.writeByte((byte) (this.selected ? 1 : 0));
        dest.writeInt(this.cityVisibility);
        dest.writeInt(this.stateVisibility);
        dest.writeInt(this.distanceVisibility);
    }
}
