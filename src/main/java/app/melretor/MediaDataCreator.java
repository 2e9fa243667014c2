/*
 * Parcelable creator that rebuilds MediaData objects from a Parcel and allocates typed arrays for
 * them.
 */
package app.melretor;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dragtodismiss.MediaData;

public final class MediaDataCreator implements Parcelable.Creator<MediaData> {
  @Override public MediaData createFromParcel(Parcel in) {
    // Delegates all reading to MediaData's Parcel constructor.
    return new MediaData(in);
  }

  /**
   * Returns an array of the given size with every slot null.
   */
  @Override public MediaData[] newArray(int size) {
    return new MediaData[size];
  }
}
