/*
 * Parcelable.Creator for PollResponseRecognition. All field reads happen in the model's Parcel
 * constructor, and newArray only allocates a null-filled array of the requested size.
 */
package app.models.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.PollResponseRecognition;

/**
 * Rebuilds PollResponseRecognition from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class PollResponseRecognitionCreator implements Parcelable.Creator<PollResponseRecognition> {

    @Override
    public PollResponseRecognition createFromParcel(Parcel source) {
        return new PollResponseRecognition(source);
    }

    @Override
    public PollResponseRecognition[] newArray(int size) {
        return new PollResponseRecognition[size];
    }
}
