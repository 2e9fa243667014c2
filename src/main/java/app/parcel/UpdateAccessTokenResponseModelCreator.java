/*
 * Android Parcelable.Creator for UpdateAccessTokenResponseModel: createFromParcel hands the Parcel
 * to the model's Parcel constructor, and newArray returns an array of null slots of the requested
 * size.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.app.model.UpdateAccessTokenResponseModel;

public final class UpdateAccessTokenResponseModelCreator implements Parcelable.Creator<UpdateAccessTokenResponseModel> {
  @Override
  public UpdateAccessTokenResponseModel createFromParcel(Parcel in) {
    return new UpdateAccessTokenResponseModel(in);
  }

  @Override
  public UpdateAccessTokenResponseModel[] newArray(int size) {
    return new UpdateAccessTokenResponseModel[size];
  }
}
