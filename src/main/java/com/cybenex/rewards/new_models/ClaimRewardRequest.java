/*
 * Carries the reward ID and quantity for a claim, serialised to JSON under the rewardId and
 * quantity keys and passed between components as a Parcelable.
 */
package com.cybenex.rewards.new_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.rewards.parcel.ClaimRewardRequestCreator;

public class ClaimRewardRequest implements Parcelable {


    @SerializedName("rewardId")
    public int rewardId;

    @SerializedName("quantity")
    public int quantity;


    /**
     * Both fields stay 0 until the setters assign them.
     */
    public ClaimRewardRequest() {
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRewardId(int rewardId) {
        this.rewardId = rewardId;
    }

    public static final Creator<ClaimRewardRequest> CREATOR = new ClaimRewardRequestCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Two ints in fixed order, rewardId then quantity. The constructor reads them the same
        // way, so swapping one side would silently exchange the values.
        dest.writeInt(this.rewardId);
        dest.writeInt(this.quantity);
    }

    public ClaimRewardRequest(Parcel in) {
        this.rewardId = in.readInt();
        this.quantity = in.readInt();
    }
}
