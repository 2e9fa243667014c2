/*
 * Describes an incentive parsed from JSON: a numeric type, points, currency, a text value and a
 * RewardClaim. These pass through a parcel in a fixed sequence. The IncentiveType enum gives named
 * int codes from 1 to 3 for type values.
 */
package com.cybenex.interactions.NewInteraction.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import app.interaction.parcel.IncentivesCreator;

import com.cybenex.rewards.new_models.RewardClaim;

public class Incentives implements Parcelable {

    @SerializedName("value")
    public String value;

    @SerializedName("type")
    public int type;

    @SerializedName("points")
    public int points;

    @SerializedName("currency")
    public int currency;

    @SerializedName("rewardClaim")
    public RewardClaim rewardClaim;


    public enum IncentiveType {

        POINTS(1), //1
        REWARD(2), //2
        TANGO_REWARD(3); //3

        public int value;

        /**
         * value() returns the code, so IncentiveType.REWARD.value() is 2, comparable with
         * getType().
         */
        IncentiveType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

    }

    public int getPoints() {
        return points;
    }

    public RewardClaim getRewardClaim() {
        return rewardClaim;
    }

    /** A Tango gift card is the reward claim whose redemption URL opens it. */
    public RewardClaim getTangoReward() {
        return getRewardClaim();
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        // Returns "" for both null and empty, so callers never receive null.
        if (!TextUtils.isEmpty(value))
            return value;
        return "";
    }

    public Incentives(Parcel in) {
        // Reads type, points, rewardClaim, currency, then value, the same sequence writeToParcel
        // writes, which differs from the order the fields are declared in.
        type = in.readInt();
        points = in.readInt();
        rewardClaim = in.readParcelable(RewardClaim.class.getClassLoader());
        currency = in.readInt();
        value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(points);
        dest.writeParcelable(this.rewardClaim, flags);
        dest.writeInt(this.currency);
        dest.writeString(this.value);
    }

    public static final Parcelable.Creator<Incentives> CREATOR = new IncentivesCreator();
}
