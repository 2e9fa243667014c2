/*
 * Parcelable.Creator for SortLabelModel: createFromParcel passes the parcel to the model's Parcel
 * constructor, and newArray gives typed arrays when several models are read together.
 */
package app.style.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.appstylemodels.SortLabelModel;

/**
 * Rebuilds SortLabelModel from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class SortLabelModelCreator implements Parcelable.Creator<SortLabelModel> {

    @Override
    public SortLabelModel createFromParcel(Parcel source) {
        return new SortLabelModel(source);
    }

    @Override
    public SortLabelModel[] newArray(int size) {
        // The returned slots are all null until the caller fills them.
        return new SortLabelModel[size];
    }
}
