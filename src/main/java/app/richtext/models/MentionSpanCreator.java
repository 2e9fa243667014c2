/*
 * Parcelable creator that rebuilds MentionSpan objects through their Parcel constructor and
 * allocates MentionSpan arrays when unparcelling.
 */
package app.richtext.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.socialfeed.mentions.MentionSpan;

public final class MentionSpanCreator implements Parcelable.Creator<MentionSpan> {
  @Override
  public MentionSpan createFromParcel(Parcel source) {
    return new MentionSpan(source);
  }

  @Override
  public MentionSpan[] newArray(int size) {
    return new MentionSpan[size];
  }
}
