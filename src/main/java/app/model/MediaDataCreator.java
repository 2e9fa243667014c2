/*
 * Parcelable creator that rebuilds MediaData through its Parcel constructor; newArray allocates an
 * array of the requested length holding nulls.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.socialfeed.models.MediaData;

public final class MediaDataCreator implements Parcelable.Creator<MediaData> {
    public MediaData createFromParcel(Parcel paramParcel) {
        return new MediaData(paramParcel);
    }

    public MediaData[] newArray(int paramInt) {
        return new MediaData[paramInt];
    }
}
