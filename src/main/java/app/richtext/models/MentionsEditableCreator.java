/*
 * Parcelable creator that rebuilds MentionsEditable objects through their Parcel constructor and
 * allocates typed MentionsEditable arrays for unparcelling.
 */
package app.richtext.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.socialfeed.mentions.MentionsEditable;

public final class MentionsEditableCreator implements Parcelable.Creator<MentionsEditable> {
  @Override
  public MentionsEditable createFromParcel(Parcel source) {
    return new MentionsEditable(source);
  }

  @Override
  public MentionsEditable[] newArray(int size) {
    return new MentionsEditable[size];
  }
}
