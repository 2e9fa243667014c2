/*
 * Parcelable creator that rebuilds DeepLinkData through its Parcel constructor and allocates typed
 * arrays, so DeepLinkData can be read back from Bundles and Intents.
 */
package app.deeplink;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.deeplinking.DeepLinkData;

public final class DeepLinkDataCreator implements Parcelable.Creator<DeepLinkData> {
    public DeepLinkDataCreator() {
    }

    @Override
    public DeepLinkData createFromParcel(Parcel parcel) {
        return new DeepLinkData(parcel);
    }

    @Override
    public DeepLinkData[] newArray(int size) {
        return new DeepLinkData[size];
    }
}
