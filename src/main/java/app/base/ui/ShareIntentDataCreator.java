/*
 * Parcelable creator that rebuilds ShareIntentData through its Parcel constructor and allocates
 * empty ShareIntentData arrays of the requested size.
 */
package app.base.ui;

import com.cybenex.base.ShareIntentData;

public final class ShareIntentDataCreator implements android.os.Parcelable.Creator<ShareIntentData>
{
    @Override
    public ShareIntentData createFromParcel(android.os.Parcel parcel)
    {
        return new ShareIntentData(parcel);
    }

    @Override
    public ShareIntentData[] newArray(int size)
    {
        return new ShareIntentData[size];
    }
}
