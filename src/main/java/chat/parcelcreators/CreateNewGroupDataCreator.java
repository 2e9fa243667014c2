/*
 * Parcelable.Creator for CreateNewGroupData: createFromParcel passes the Parcel to the model's
 * Parcel constructor, and newArray sizes typed arrays when several of them are read back.
 */
package chat.parcelcreators;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.models.CreateNewGroupData;

/**
 * Rebuilds CreateNewGroupData from a Parcel; its constructor reads the fields in the order writeToParcel wrote them.
 */
public final class CreateNewGroupDataCreator implements Parcelable.Creator<CreateNewGroupData> {
    @Override
    public CreateNewGroupData createFromParcel(Parcel source) {
        return new CreateNewGroupData(source);
    }

    @Override
    public CreateNewGroupData[] newArray(int size) {
        // Every slot of the returned array starts null.
        return new CreateNewGroupData[size];
    }
}
