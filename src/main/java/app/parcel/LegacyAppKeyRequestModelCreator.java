/*
 * Android Parcelable.Creator for LegacyAppKeyRequestModel: createFromParcel hands the Parcel to
 * the model's Parcel constructor, and newArray returns an array of null slots of the requested
 * size.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.app.model.LegacyAppKeyRequestModel;

public final class LegacyAppKeyRequestModelCreator implements Parcelable.Creator<LegacyAppKeyRequestModel> {
  @Override
  public LegacyAppKeyRequestModel createFromParcel(Parcel in) {
    return new LegacyAppKeyRequestModel(in);
  }

  @Override
  public LegacyAppKeyRequestModel[] newArray(int size) {
    return new LegacyAppKeyRequestModel[size];
  }
}
