/*
 * Parcelable creator that rebuilds a TranslationResult through its Parcel constructor; newArray
 * allocates an array of the requested length whose elements start as null.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.socialfeed.models.TranslationResult;

public final class TranslationResultCreator implements Parcelable.Creator<TranslationResult> {
    public TranslationResult createFromParcel(Parcel paramParcel) {
        return new TranslationResult(paramParcel);
    }

    public TranslationResult[] newArray(int paramInt) {
        return new TranslationResult[paramInt];
    }
}
