/*
 * Parcelable creator that rebuilds a CampaignTrackingResult by handing the Parcel to its Parcel
 * constructor, and allocates arrays of null slots for Parcel array reads.
 */
package app.push.tracking.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.pushnotification.jsonmodels.CampaignTrackingResult;

public final class CampaignTrackingResultCreator
    implements Parcelable.Creator<CampaignTrackingResult> {
    @Override
    public CampaignTrackingResult createFromParcel(Parcel source) {
        return new CampaignTrackingResult(source);
    }

    @Override
    public CampaignTrackingResult[] newArray(int size) {
        return new CampaignTrackingResult[size];
    }
}
