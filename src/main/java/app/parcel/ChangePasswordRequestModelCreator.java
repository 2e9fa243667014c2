/*
 * Android Parcelable.Creator for ChangePasswordRequestModel: createFromParcel hands the Parcel to
 * the model's Parcel constructor, and newArray returns an array of null slots of the requested
 * size.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.app.model.ChangePasswordRequestModel;

public final class ChangePasswordRequestModelCreator implements Parcelable.Creator<ChangePasswordRequestModel> {
  @Override
  public ChangePasswordRequestModel createFromParcel(Parcel in) {
    return new ChangePasswordRequestModel(in);
  }

  @Override
  public ChangePasswordRequestModel[] newArray(int size) {
    return new ChangePasswordRequestModel[size];
  }
}
