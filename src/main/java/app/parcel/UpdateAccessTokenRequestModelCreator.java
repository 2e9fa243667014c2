/*
 * Android Parcelable.Creator for UpdateAccessTokenRequestModel: createFromParcel hands the Parcel
 * to the model's Parcel constructor, and newArray returns an array of null slots of the requested
 * size.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.app.model.UpdateAccessTokenRequestModel;

public final class UpdateAccessTokenRequestModelCreator implements Parcelable.Creator<UpdateAccessTokenRequestModel> {
  @Override
  public UpdateAccessTokenRequestModel createFromParcel(Parcel in) {
    return new UpdateAccessTokenRequestModel(in);
  }

  @Override
  public UpdateAccessTokenRequestModel[] newArray(int size) {
    return new UpdateAccessTokenRequestModel[size];
  }
}
