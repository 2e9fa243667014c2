/*
 * Turns a Parcel back into a RecognitionConfig via its Parcel constructor and supplies null-filled
 * RecognitionConfig arrays when the framework asks for them.
 */
package app.content.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.content.new_models.RecognitionConfig;

public final class RecognitionConfigCreator implements Parcelable.Creator<RecognitionConfig> {

  @Override
  public RecognitionConfig createFromParcel(Parcel source) {
    return new RecognitionConfig(source);
  }

  @Override
  public RecognitionConfig[] newArray(int size) {
    return new RecognitionConfig[size];
  }
}
