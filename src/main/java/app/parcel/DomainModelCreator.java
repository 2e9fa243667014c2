/*
 * Android Parcelable.Creator for DomainModel: unmarshalling goes to the model's own Parcel
 * constructor, and newArray returns an empty typed array.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.app.model.DomainModel;

public final class DomainModelCreator implements Parcelable.Creator<DomainModel> {
  @Override
  public DomainModel createFromParcel(Parcel in) {
    return new DomainModel(in);
  }

  @Override
  public DomainModel[] newArray(int size) {
    return new DomainModel[size];
  }
}
