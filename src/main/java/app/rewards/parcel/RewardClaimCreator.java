/*
 * Parcelable creator that rebuilds a RewardClaim through the model's Parcel constructor and
 * allocates RewardClaim arrays of a requested size.
 */
package app.rewards.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.rewards.new_models.RewardClaim;

public final class RewardClaimCreator implements Parcelable.Creator<RewardClaim> {

    @Override
    public RewardClaim createFromParcel(Parcel source) {
        return new RewardClaim(source);
    }

    @Override
    public RewardClaim[] newArray(int size) {
        return new RewardClaim[size];
    }
}
