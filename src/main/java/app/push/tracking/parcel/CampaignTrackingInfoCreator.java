/*
 * Parcelable creator that rebuilds a CampaignTrackingInfo by handing the Parcel to its Parcel
 * constructor, and allocates arrays of null slots for Parcel array reads.
 */
package app.push.tracking.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.pushnotification.jsonmodels.CampaignTrackingInfo;

public final class CampaignTrackingInfoCreator implements
    Parcelable.Creator<CampaignTrackingInfo> {
    @Override
    public CampaignTrackingInfo createFromParcel(Parcel source) {
        return new CampaignTrackingInfo(source);
    }

    @Override
    public CampaignTrackingInfo[] newArray(int size) {
        return new CampaignTrackingInfo[size];
    }
}
