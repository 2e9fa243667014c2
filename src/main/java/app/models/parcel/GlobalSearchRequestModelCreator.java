/*
 * Parcelable.Creator for GlobalSearchRequestModel. createFromParcel hands the whole parcel to the
 * model's constructor, and newArray allocates an array of the requested length whose slots all
 * start as null.
 */
package app.models.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.GlobalSearchRequestModel;

/**
 * Rebuilds GlobalSearchRequestModel from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class GlobalSearchRequestModelCreator implements Parcelable.Creator<GlobalSearchRequestModel> {

    @Override
    public GlobalSearchRequestModel createFromParcel(Parcel source) {
        return new GlobalSearchRequestModel(source);
    }

    @Override
    public GlobalSearchRequestModel[] newArray(int size) {
        return new GlobalSearchRequestModel[size];
    }
}
