/*
 * Android Parcelable.Creator for RegisterTokenRequestModel: createFromParcel hands the Parcel to
 * the model's Parcel constructor, and newArray returns an array of null slots of the requested
 * size.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.app.model.RegisterTokenRequestModel;

public final class RegisterTokenRequestModelCreator implements Parcelable.Creator<RegisterTokenRequestModel> {
  @Override
  public RegisterTokenRequestModel createFromParcel(Parcel in) {
    return new RegisterTokenRequestModel(in);
  }

  @Override
  public RegisterTokenRequestModel[] newArray(int size) {
    return new RegisterTokenRequestModel[size];
  }
}
