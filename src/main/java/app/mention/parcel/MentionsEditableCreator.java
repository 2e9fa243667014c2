/*
 * Parcelable creator that rebuilds a MentionsEditable through its Parcel constructor; newArray
 * allocates an array of the requested length with null elements.
 */
package app.mention.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.socialfeed.mentions.MentionsEditable;

public final class MentionsEditableCreator implements Parcelable.Creator<MentionsEditable> {
    public MentionsEditable createFromParcel(Parcel paramParcel) {
        return new MentionsEditable(paramParcel);
    }

    public MentionsEditable[] newArray(int paramInt) {
        return new MentionsEditable[paramInt];
    }
}
