/*
 * Models one reward: its identity, title, image, point cost, availability counts, claim and
 * redemption dates, coupon and multi-claim flags, claim message and redemption URL. Gson fills the
 * fields from the annotated JSON keys, and getters expose them. getImageUrl narrows the image to
 * an image-type URL. The Parcelable pair writes and reads every field in one fixed order. The two
 * nullable counts are carried behind a presence byte.
 */
package com.cybenex.rewards.new_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import app.auth.listener.SessionListener;
import app.rewards.parcel.RewardCreator;

import com.cybenex.socialfeed.models.MediaData;

/**
 * Model class to store a reward.
 *
 */
public class Reward implements Parcelable, SessionListener {

  @Expose
  @SerializedName("id")
  public int id;

  @Expose
  @SerializedName("title")
  public String title;

  @SerializedName("image")
  public MediaData image;

  /**
   * Boxed Integer, so a count missing from the JSON stays null and is not confused with a real 0.
   * This holds for availableQuantity too.
   */
  @SerializedName("availableClaims")
  public Integer availableClaims;

  @SerializedName("availableQuantity")
  public Integer availableQuantity;

  @SerializedName("points")
  public int points;

  @SerializedName("redemptionOption")
  public int redemptionOption;

  @SerializedName("redeemedOn")
  public String redeemedOn;

  @SerializedName("expiresOn")
  public String expiresOn;

  @SerializedName("claimedOn")
  public String claimedOn;

  @SerializedName("description")
  public String description;

  @SerializedName("isCoupon")
  public boolean isCoupon;

  @SerializedName("claimMultipleItems")
  public boolean claimMultipleItems;

  @SerializedName("rewardClaimId")
  public int rewardClaimId;

  @SerializedName("claimMessage")
  public String claimMessage;

  @Expose
  @SerializedName("redemptionURL")
  public String redemptionUrl;

  @SerializedName("rewardId")
  public int rewardId;

  public void setAvailableClaims(Integer availableClaims) {
    this.availableClaims = availableClaims;
  }

  public void setAvailableQuantity(Integer availableQuantity) {
    this.availableQuantity = availableQuantity;
  }

  public int getPoints() {
    return points;
  }

  public Integer getAvailableClaims() {
    return availableClaims;
  }

  public Integer getAvailableQuantity() {
    return availableQuantity;
  }

  public String getClaimedOn() {
    return claimedOn;
  }

  public String getClaimMessage() {
    return claimMessage;
  }

  public String getDescription() {
    return description;
  }

  public int getId() {
    return id;
  }

  // Only media of type 0 (image) yields a URL
  public String getImageUrl() {
    // When there is no image or the media type is not 0, the result is an empty string rather than
    // null.
    return image != null && image.getMediaType() == 0 ? image.getImageUrl() : "";
  }

  public String getTitle() {
    return title;
  }

  public String getExpiresOn() {
    return expiresOn;
  }

  public String getRedeemedOn() {
    return redeemedOn;
  }

  public int getRewardId() {
    return rewardId;
  }

  public boolean isClaimMultipleItems() {
    return claimMultipleItems;
  }

  public MediaData getImage() {
  return image;
}

  public void setClaimMultipleItems(boolean claimMultipleItems) {
    this.claimMultipleItems = claimMultipleItems;
  }



  public static final Creator<Reward> CREATOR = new RewardCreator();

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.id);
    dest.writeString(this.title);
    // The image is parcelled through MediaData's own Parcelable code and may be null.
    dest.writeParcelable(this.image, flags);
    dest.writeInt(this.points);
    dest.writeInt(this.redemptionOption);
    dest.writeString(this.redeemedOn);
    dest.writeString(this.expiresOn);
    dest.writeString(this.claimedOn);
    dest.writeString(this.description);
    dest.writeByte(this.isCoupon ? (byte) 1 : 0);
    dest.writeByte(this.claimMultipleItems ? (byte) 1 : 0);
    dest.writeInt(this.rewardClaimId);
    // A nullable count is preceded by a presence byte. Null writes only 0, while 5 writes 1
    // followed by the int 5. The constructor checks that byte before reading.
    if (this.availableClaims == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeInt(this.availableClaims);
    }
    if (this.availableQuantity == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeInt(this.availableQuantity);
    }
    dest.writeString(this.claimMessage);
    dest.writeString(this.redemptionUrl);
    // rewardId goes last, after the optional counts and strings, and the constructor reads it last
    // too.
    dest.writeInt(this.rewardId);
  }

  public Reward() { }

  /**
   * Mirrors writeToParcel field by field. Adding a field means inserting it at the same position
   * on both sides, or every later value is misread.
   */
  public Reward(Parcel in) {
    this.id = in.readInt();
    this.title = in.readString();
    this.image = in.readParcelable(MediaData.class.getClassLoader());
    this.points = in.readInt();
    this.redemptionOption = in.readInt();
    this.redeemedOn = in.readString();
    this.expiresOn = in.readString();
    this.claimedOn = in.readString();
    this.description = in.readString();
    this.isCoupon = in.readByte() != 0;
    this.claimMultipleItems = in.readByte() != 0;
    this.rewardClaimId = in.readInt();
    // A 0 byte means no int follows, so nothing more is consumed for this count.
    if (in.readByte() == 0) {
      this.availableClaims = null;
    } else {
      this.availableClaims = in.readInt();
    }
    if (in.readByte() == 0) {
      this.availableQuantity = null;
    } else {
      this.availableQuantity = in.readInt();
    }
    this.claimMessage = in.readString();
    this.redemptionUrl = in.readString();
    this.rewardId = in.readInt();
  }

  @Override
  public void onSessionChanged() {

  }
}
