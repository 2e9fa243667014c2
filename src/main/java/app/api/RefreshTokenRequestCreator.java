/*
 * Parcelable creator that rebuilds a RefreshTokenRequest through its Parcel constructor and
 * allocates typed arrays of the requested size.
 */
package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.network.RefreshTokenRequest;

public final class RefreshTokenRequestCreator implements Parcelable.Creator<RefreshTokenRequest> {
    @Override
    public RefreshTokenRequest createFromParcel(Parcel in) {
        return new RefreshTokenRequest(in);
    }

    @Override
    public RefreshTokenRequest[] newArray(int size) {
        return new RefreshTokenRequest[size];
    }
}
