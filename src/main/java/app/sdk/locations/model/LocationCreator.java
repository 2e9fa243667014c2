/*
 * newArray returns a Location array of the requested size with all slots null, which the Parcel
 * then fills with rebuilt objects.
 */
package app.sdk.locations.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.location.new_models.Location;

/**
 * Parcelable creator that rebuilds a Location from a Parcel through its Parcel constructor.
 */
public final class LocationCreator implements Parcelable.Creator<Location> {
  @Override
  public Location createFromParcel(Parcel parcel) {
    return new Location(parcel);
  }

  @Override
  public Location[] newArray(int size) {
    return new Location[size];
  }
}
