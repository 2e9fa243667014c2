/*
 * Android Parcelable.Creator for TokenModel: unmarshalling goes to the model's own Parcel
 * constructor, and newArray returns an empty typed array.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.app.model.TokenModel;

public final class TokenModelCreator implements Parcelable.Creator<TokenModel> {
  @Override
  public TokenModel createFromParcel(Parcel in) {
    return new TokenModel(in);
  }

  @Override
  public TokenModel[] newArray(int size) {
    return new TokenModel[size];
  }
}
