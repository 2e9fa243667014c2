/*
 * Rebuilds ResultModel objects from a Parcel through the model's Parcel constructor, and allocates
 * ResultModel arrays of the requested size.
 */
package app.interaction.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.interactions.NewInteraction.models.ResultModel;

public final class ResultModelCreator implements Parcelable.Creator<ResultModel> {

    @Override
    public ResultModel createFromParcel(Parcel source) {
        return new ResultModel(source);
    }

    @Override
    public ResultModel[] newArray(int size) {
        return new ResultModel[size];
    }
}
