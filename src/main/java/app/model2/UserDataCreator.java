/*
 * Parcelable creator that rebuilds UserData through its Parcel constructor and returns typed
 * arrays of null slots.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.base.model.UserData;

public final class UserDataCreator implements Parcelable.Creator<UserData> {
    @Override
    public UserData createFromParcel(Parcel parcel) {
        return new UserData(parcel);
    }

    @Override
    public UserData[] newArray(int size) {
        return new UserData[size];
    }
}
