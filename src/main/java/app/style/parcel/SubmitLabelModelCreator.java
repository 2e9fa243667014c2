/*
 * Parcelable.Creator for SubmitLabelModel: restoring one model passes the parcel straight to its
 * Parcel constructor, and newArray supplies typed arrays for bulk reads.
 */
package app.style.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.appstylemodels.SubmitLabelModel;

/**
 * Rebuilds SubmitLabelModel from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class SubmitLabelModelCreator implements Parcelable.Creator<SubmitLabelModel> {

    @Override
    public SubmitLabelModel createFromParcel(Parcel source) {
        return new SubmitLabelModel(source);
    }

    @Override
    public SubmitLabelModel[] newArray(int size) {
        // A plain allocation of size null slots, with no reading from any parcel.
        return new SubmitLabelModel[size];
    }
}
