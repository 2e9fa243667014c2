/*
 * Parcelable creator that rebuilds a Reward through the model's Parcel constructor and allocates
 * Reward arrays of a requested size.
 */
package app.rewards.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.rewards.new_models.Reward;

public final class RewardCreator implements Parcelable.Creator<Reward> {

    @Override
    public Reward createFromParcel(Parcel source) {
        return new Reward(source);
    }

    @Override
    public Reward[] newArray(int size) {
        return new Reward[size];
    }
}
