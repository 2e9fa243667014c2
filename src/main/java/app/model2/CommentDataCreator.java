/*
 * Parcelable creator that rebuilds CommentData through its Parcel constructor and gives the
 * platform typed arrays of null slots.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.base.model.CommentData;

public final class CommentDataCreator implements Parcelable.Creator<CommentData> {
    @Override
    public CommentData createFromParcel(Parcel parcel) {
        return new CommentData(parcel);
    }

    @Override
    public CommentData[] newArray(int size) {
        return new CommentData[size];
    }
}
