/*
 * Parcelable creator that rebuilds a ClaimRewardRequest by handing the Parcel to the model's
 * Parcel constructor, and allocates ClaimRewardRequest arrays of a requested size.
 */
package app.rewards.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.rewards.new_models.ClaimRewardRequest;

public final class ClaimRewardRequestCreator implements Parcelable.Creator<ClaimRewardRequest> {

    @Override
    public ClaimRewardRequest createFromParcel(Parcel source) {
        return new ClaimRewardRequest(source);
    }

    @Override
    public ClaimRewardRequest[] newArray(int size) {
        return new ClaimRewardRequest[size];
    }
}
