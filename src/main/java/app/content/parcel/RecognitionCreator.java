/*
 * Parcelable creator for Recognition; createFromParcel hands the parcel to Recognition's
 * constructor, and newArray returns an all-null array.
 */
package app.content.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.content.new_models.Recognition;

public final class RecognitionCreator implements Parcelable.Creator<Recognition> {

    @Override
    public Recognition createFromParcel(Parcel source) {
        return new Recognition(source);
    }

    @Override
    public Recognition[] newArray(int size) {
        return new Recognition[size];
    }
}
