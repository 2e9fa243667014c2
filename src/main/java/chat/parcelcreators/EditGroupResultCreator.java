/*
 * Parcelable.Creator for EditGroupResult: createFromParcel rebuilds one result through the model's
 * Parcel constructor, and newArray sizes arrays when results are read in bulk.
 */
package chat.parcelcreators;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.models.EditGroupResult;

/**
 * Rebuilds EditGroupResult from a Parcel; its constructor reads the fields in the order writeToParcel wrote them.
 */
public final class EditGroupResultCreator implements Parcelable.Creator<EditGroupResult> {
    @Override
    public EditGroupResult createFromParcel(Parcel source) {
        return new EditGroupResult(source);
    }

    @Override
    public EditGroupResult[] newArray(int size) {
        // Every slot of the returned array starts null.
        return new EditGroupResult[size];
    }
}
