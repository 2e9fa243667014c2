/*
 * Parcelable creator that restores a UrlPreview through its Parcel constructor and allocates
 * UrlPreview arrays of the requested size.
 */
package feed.P.parcels;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.socialfeed.newmodels.UrlPreview;

public final class UrlPreviewCreator implements Parcelable.Creator<UrlPreview> {
    @Override
    public UrlPreview createFromParcel(Parcel source) {
        return new UrlPreview(source);
    }

    @Override
    public UrlPreview[] newArray(int size) {
        return new UrlPreview[size];
    }
}
