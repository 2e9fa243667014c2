/*
 * Models one claimed reward: claim and reward IDs, points, quantity, status and type codes, dates,
 * messages, URLs, an image, and an amount with its currency value. Gson fills the fields from the
 * annotated JSON keys. getCurrencyValue and hasRedemptionUrl treat null and empty strings alike.
 * writeToParcel and the Parcel constructor handle all twenty fields in one fixed order, with the
 * nested image going through MediaData's own Parcelable code.
 */
package com.cybenex.rewards.new_models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import app.rewards.parcel.RewardClaimCreator;

import com.cybenex.socialfeed.models.MediaData;

public class RewardClaim implements Parcelable {

    @SerializedName("id")
    public int id;

    @SerializedName("points")
    public int points;

    @SerializedName("redemptionOption")
    public int redemptionOption;

    @SerializedName("quantity")
    public int quantity;

    @SerializedName("rewardStatus")
    public int rewardStatus;

    @SerializedName("claimType")
    public int claimType;

    @SerializedName("rewardId")
    public int rewardId;

    @SerializedName("title")
    public String title;

    @SerializedName("claimedOn")
    public String claimedOn;

    @SerializedName("claimMessage")
    public String claimMessage;

    /**
     * Separate from redemptionUrl below. This maps the plain url key, and no getter here exposes
     * it.
     */
    @SerializedName("url")
    public String url;

    @SerializedName("uniqueId")
    public String uniqueId;

    @SerializedName("isAttached")
    public boolean isAttached;

    @SerializedName("isRedeemed")
    public boolean isRedeemed;

    /**
     * Maps the redemptionURL key. The redemption checks below read only this field, never url.
     */
    @SerializedName("redemptionURL")
    public String redemptionUrl;

    @SerializedName("image")
    public MediaData image;

    @SerializedName("description")
    public String description;

    @SerializedName("redeemedOn")
    public String redeemedOn;

    /**
     * Stored as a double, while currencyValue carries a separate string form.
     */
    @SerializedName("tangoAmount")
    public double tangoAmount;

    @SerializedName("currencyValue")
    public String currencyValue;


    public RewardClaim() {
    }

    public int getPoints() {
        return points;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getRedeemedOn() {
        return redeemedOn;
    }

    public String getClaimedOn() {
        return claimedOn;
    }

    /**
     * TextUtils.isEmpty covers both null and "", so null or "" returns "" and "10.00" returns
     * "10.00". Callers never get null from this getter.
     */
    public String getCurrencyValue() {
        return TextUtils.isEmpty(currencyValue) ? "" : currencyValue;
    }

    public String getRedemptionUrl() {
        return redemptionUrl;
    }

    public MediaData getImage() {
        return image;
    }

    public boolean isRedeemed() {
        return isRedeemed;
    }

    /**
     * True only for a non-null, non-empty redemptionURL value. A null or "" value gives false.
     */
    public boolean hasRedemptionUrl() {
        return !TextUtils.isEmpty(redemptionUrl);
    }

    /**
     * A Tango (gift card) reward is redeemed through its redemption URL.
     */
    public boolean isTangoReward() {
        // The result depends solely on the redemption URL; claimType, tangoAmount and
        // currencyValue are not consulted.
        return hasRedemptionUrl();
    }

    public static final Creator<RewardClaim> CREATOR = new RewardClaimCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The seven ints go first in declaration order, followed by strings, flags, image, the
        // double and the currency string. The constructor must consume them in this exact
        // sequence.
        dest.writeInt(this.id);
        dest.writeInt(this.points);
        dest.writeInt(this.redemptionOption);
        dest.writeInt(this.quantity);
        dest.writeInt(this.rewardStatus);
        dest.writeInt(this.claimType);
        dest.writeInt(this.rewardId);
        dest.writeString(this.title);
        dest.writeString(this.claimedOn);
        dest.writeString(this.claimMessage);
        dest.writeString(this.url);
        dest.writeString(this.uniqueId);
        dest.writeByte(this.isAttached ? (byte) 1 : 0);
        dest.writeByte(this.isRedeemed ? (byte) 1 : 0);
        dest.writeString(this.redemptionUrl);
        dest.writeParcelable(this.image, flags);
        dest.writeString(this.description);
        dest.writeString(this.redeemedOn);
        // writeDouble pairs with readDouble in the constructor. Reading it with another width
        // would misalign the currencyValue string after it.
        dest.writeDouble(this.tangoAmount);
        dest.writeString(this.currencyValue);
    }

    /**
     * Mirrors writeToParcel one to one. Each boolean is restored as true for any nonzero byte.
     */
    public RewardClaim(Parcel in) {
        this.id = in.readInt();
        this.points = in.readInt();
        this.redemptionOption = in.readInt();
        this.quantity = in.readInt();
        this.rewardStatus = in.readInt();
        this.claimType = in.readInt();
        this.rewardId = in.readInt();
        this.title = in.readString();
        this.claimedOn = in.readString();
        this.claimMessage = in.readString();
        this.url = in.readString();
        this.uniqueId = in.readString();
        this.isAttached = in.readByte() != 0;
        this.isRedeemed = in.readByte() != 0;
        this.redemptionUrl = in.readString();
        this.image = in.readParcelable(MediaData.class.getClassLoader());
        this.description = in.readString();
        this.redeemedOn = in.readString();
        this.tangoAmount = in.readDouble();
        this.currencyValue = in.readString();
    }
}
