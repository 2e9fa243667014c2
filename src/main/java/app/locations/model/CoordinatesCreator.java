/*
 * Rebuilds Coordinates objects from a Parcel for Android's Parcelable mechanism and allocates
 * typed, empty arrays of them on request.
 */
package app.locations.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.location.new_models.Coordinates;

public final class CoordinatesCreator implements Parcelable.Creator<Coordinates> {
  @Override
  public Coordinates createFromParcel(Parcel parcel) {
    return new Coordinates(parcel);
  }

  @Override
  public Coordinates[] newArray(int size) {
    return new Coordinates[size];
  }
}
