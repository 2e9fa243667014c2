/*
 * Parcelable creator for RecognitionTemplet: reading happens wholly in RecognitionTemplet's Parcel
 * constructor, and arrays come back sized but empty.
 */
package app.content.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.content.new_models.RecognitionTemplet;

public final class RecognitionTemplateCreator implements Parcelable.Creator<RecognitionTemplet> {

  @Override
  public RecognitionTemplet createFromParcel(Parcel source) {
    return new RecognitionTemplet(source);
  }

  @Override
  public RecognitionTemplet[] newArray(int size) {
    return new RecognitionTemplet[size];
  }
}
