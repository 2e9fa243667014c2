/*
 * Parcelable creator that rebuilds a CampaignTrackingData by handing the Parcel to its Parcel
 * constructor, and allocates arrays of null slots for Parcel array reads.
 */
package app.push.tracking.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.pushnotification.jsonmodels.CampaignTrackingData;

public final class CampaignTrackingDataCreator implements Parcelable.Creator<CampaignTrackingData> {
    @Override
    public CampaignTrackingData createFromParcel(Parcel source) {
        return new CampaignTrackingData(source);

    }

    @Override
    public CampaignTrackingData[] newArray(int size) {
        return new CampaignTrackingData[size];
    }
}
