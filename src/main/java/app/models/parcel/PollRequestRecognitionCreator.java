/*
 * Parcelable.Creator for PollRequestRecognition. The model's Parcel constructor does all the
 * reading, and newArray gives an array of the given size whose slots stay null until filled.
 */
package app.models.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.PollRequestRecognition;

/**
 * Rebuilds PollRequestRecognition from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class PollRequestRecognitionCreator implements Parcelable.Creator<PollRequestRecognition> {

    @Override
    public PollRequestRecognition createFromParcel(Parcel source) {
        return new PollRequestRecognition(source);
    }

    @Override
    public PollRequestRecognition[] newArray(int size) {
        return new PollRequestRecognition[size];
    }
}
