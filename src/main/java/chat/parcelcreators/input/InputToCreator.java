/*
 * Parcelable.Creator for InputTo: createFromParcel rebuilds one value through its Parcel
 * constructor, and newArray sizes arrays read in bulk.
 */
package chat.parcelcreators.input;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.models.Input.InputTo;

/**
 * Rebuilds InputTo from a Parcel; its constructor reads the fields in the order writeToParcel wrote them.
 */
public final class InputToCreator implements Parcelable.Creator<InputTo> {
    @Override
    public InputTo createFromParcel(Parcel source) {
        return new InputTo(source);
    }

    @Override
    public InputTo[] newArray(int size) {
        // Every slot of the returned array starts null.
        return new InputTo[size];
    }
}
