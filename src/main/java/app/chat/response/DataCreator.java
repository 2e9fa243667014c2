/*
 * Lets Android's Parcelable framework rebuild Data objects by passing the Parcel to Data's Parcel
 * constructor, and allocate null-filled arrays of a requested size.
 */
package app.chat.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.new_models.Data;

public final class DataCreator implements Parcelable.Creator<Data> {
    @Override
    public Data createFromParcel(Parcel source) {
        return new Data(source);
    }

    @Override
    public Data[] newArray(int size) {
        return new Data[size];
    }
}
