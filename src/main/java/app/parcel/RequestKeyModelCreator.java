/*
 * Android Parcelable.Creator for RequestKeyModel: unmarshalling goes to the model's own Parcel
 * constructor, and newArray returns an array of null slots of the requested size.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.app.model.RequestKeyModel;

public final class RequestKeyModelCreator implements Parcelable.Creator<RequestKeyModel> {
  @Override
  public RequestKeyModel createFromParcel(Parcel in) {
    return new RequestKeyModel(in);
  }

  @Override
  public RequestKeyModel[] newArray(int size) {
    return new RequestKeyModel[size];
  }
}
