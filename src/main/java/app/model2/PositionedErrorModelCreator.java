/*
 * Parcelable creator for PositionedErrorModel: it reads an instance through the Parcel constructor
 * and allocates typed arrays of null slots of the requested size.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.base.model.PositionedErrorModel;

public final class PositionedErrorModelCreator implements Parcelable.Creator<PositionedErrorModel> {
    @Override
    public PositionedErrorModel createFromParcel(Parcel parcel) {
        return new PositionedErrorModel(parcel);
    }

    @Override
    public PositionedErrorModel[] newArray(int size) {
        return new PositionedErrorModel[size];
    }
}
