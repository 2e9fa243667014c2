/*
 * Parcelable creator that rebuilds RichTextModelClass objects through their Parcel constructor and
 * allocates the typed arrays used when unparcelling.
 */
package app.richtext.mapping;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.richtext.models.RichTextModelClass;

public final class RichTextModelCreator implements Parcelable.Creator<RichTextModelClass> {
  @Override
  public RichTextModelClass createFromParcel(Parcel source) {
    return new RichTextModelClass(source);
  }

  @Override
  public RichTextModelClass[] newArray(int size) {
    return new RichTextModelClass[size];
  }
}
