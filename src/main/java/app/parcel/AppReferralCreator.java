/*
 * Android Parcelable.Creator for AppReferral: unmarshalling goes to the model's own Parcel
 * constructor, and newArray returns an empty typed array.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.app.model.AppReferral;

public final class AppReferralCreator implements Parcelable.Creator<AppReferral> {
  @Override
  public AppReferral createFromParcel(Parcel in) {
    return new AppReferral(in);
  }

  @Override
  public AppReferral[] newArray(int size) {
    return new AppReferral[size];
  }
}
