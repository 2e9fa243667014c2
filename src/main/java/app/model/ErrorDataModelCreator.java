/*
 * Parcelable creator that rebuilds an ErrorDataModel through its Parcel constructor; newArray
 * returns an array of the given length filled with nulls.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.socialfeed.models.ErrorDataModel;

public final class ErrorDataModelCreator implements Parcelable.Creator<ErrorDataModel> {
    public ErrorDataModel createFromParcel(Parcel paramParcel) {
        return new ErrorDataModel(paramParcel);
    }

    public ErrorDataModel[] newArray(int paramInt) {
        return new ErrorDataModel[paramInt];
    }
}
