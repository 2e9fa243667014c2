/*
 * Represents one recognition template: id, subtype, texts, image, points, reward and reward
 * settings, filled from JSON. It also carries an available flag that Gson maps by its field name
 * and setters can change. The getters read the fields directly, except that the image URL and
 * value fall back to an empty string. writeToParcel and the Parcel constructor share one field
 * order covering all thirteen fields.
 */
package com.cybenex.content.new_models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import app.content.parcel.RecognitionTemplateCreator;

import com.cybenex.rewards.new_models.Reward;
import com.cybenex.socialfeed.models.FeedImageItem;

public class RecognitionTemplet implements Parcelable {

    @SerializedName("id")
    public int id;

    @SerializedName("recognitionSubType")
    public int recognitionSubType;

    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    @SerializedName("caption")
    public String caption;


    @SerializedName("image")
    public FeedImageItem image;

    /**
     * The JSON key is "points" while the field is point; values are held as long, so large point
     * totals do not overflow an int.
     */
    @SerializedName("points")
    public long point;

    @SerializedName("reward")
    public Reward reward;

    @SerializedName("canModifyPoints")
    public boolean canModifyPoints;

    @SerializedName("rewardType")
    public int rewardType;

    @SerializedName("currency")
    public double currency;

    /**
     * With no SerializedName, Gson matches this field to a JSON key named "available" by default;
     * setAvailable can also change it after parsing.
     */
    public boolean available;

    @SerializedName("value")
    public String value;

    public static final Creator<RecognitionTemplet> CREATOR = new RecognitionTemplateCreator();

    /**
     * Reads the fields in the order writeToParcel writes them. The nested image and reward are
     * rebuilt with their own classes' loaders.
     */
    public RecognitionTemplet(Parcel in) {
        this.id = in.readInt();
        this.recognitionSubType = in.readInt();
        this.title = in.readString();
        this.description = in.readString();
        this.caption = in.readString();
        this.image = in.readParcelable(FeedImageItem.class.getClassLoader());
        this.point = in.readLong();
        this.reward = in.readParcelable(Reward.class.getClassLoader());
        this.canModifyPoints = in.readByte() != 0;
        this.rewardType = in.readInt();
        this.currency = in.readDouble();
        this.available = in.readByte() != 0;
        this.value = in.readString();
    }
    public void setPoint(long point) {
        this.point = point;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public Reward getReward() {
        return reward;
    }

    public int getRewardType() {
        return rewardType;
    }

    public boolean getCanModifyPoints() {
        return canModifyPoints;
    }

    public long getPoint() {
        return point;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the nested image's URL, or "" when image is null or its URL is empty. Callers
     * therefore never receive null; a template without an image yields "".
     */
    public String getImageUrl() {
        if (image != null) {
            if (!TextUtils.isEmpty(image.getImageUrl())) {
                return image.getImageUrl();
            }
        }

        return "";
    }

    public String getTitle() {
        return title;
    }


    /**
     * Null and "" both become "", so callers can use the result without a null check.
     */
    public String getValue() {
        if (!TextUtils.isEmpty(value))
            return value;
        else
            return "";
    }

    public boolean getAvailable() {
        return available;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.recognitionSubType);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.caption);
        // The nested image and reward are written with writeParcelable, which also handles null
        // references; the read side must use the same positions.
        dest.writeParcelable(this.image, flags);
        dest.writeLong(this.point);
        dest.writeParcelable(this.reward, flags);
        dest.writeByte((byte) (this.canModifyPoints ? 1 : 0));
        dest.writeInt(this.rewardType);
        dest.writeDouble(this.currency);
        dest.writeByte((byte) (this.available ? 1 : 0));
        dest.writeString(this.value);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
