/*
 * Parcelable creator that rebuilds a MentionSpan through its Parcel constructor; newArray returns
 * an array of the given length filled with nulls.
 */
package app.mention.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.socialfeed.mentions.MentionSpan;

public final class MentionSpanCreator implements Parcelable.Creator<MentionSpan> {
    public MentionSpan createFromParcel(Parcel paramParcel) {
        return new MentionSpan(paramParcel);
    }

    public MentionSpan[] newArray(int paramInt) {
        return new MentionSpan[paramInt];
    }
}
