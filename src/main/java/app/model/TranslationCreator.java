/*
 * Parcelable creator that rebuilds a Translation through its Parcel constructor; newArray
 * allocates an array of the requested length holding nulls.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.socialfeed.models.Translation;

public final class TranslationCreator implements Parcelable.Creator<Translation> {
    public Translation createFromParcel(Parcel paramParcel) {
        return new Translation(paramParcel);
    }

    public Translation[] newArray(int paramInt) {
        return new Translation[paramInt];
    }
}
