/*
 * Holds one item of a notification campaign: a type string plus separate slots for the content,
 * social feed post, interaction, user, reward or social channel it refers to. Gson fills the slot
 * that matches each JSON key, and setters let callers replace payloads after loading. The parcel
 * carries the type and then the six payloads in a fixed order, which the Parcel constructor reads
 * back identically. The untyped object field is not part of the parcel.
 */
package com.cybenex.dashboard.newmodels.notificationmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.notification.parcel.NotificationCampaignItemCreator;

import com.cybenex.base.model.SocialChannelModel;
import com.cybenex.base.model.UserData;
import com.cybenex.content.new_models.Content;
import com.cybenex.interactions.NewInteraction.models.InteractionDetailsModel;
import com.cybenex.rewards.new_models.RewardClaim;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

public class NotificationCampaignItem implements Parcelable
{
    @SerializedName("type")
    public String type;
    @SerializedName("contentItem")
    public Content content;
    @SerializedName("socialFeedPostData")
    public SocialFeedDataModel socialFeedData;
    @SerializedName("interaction")
    public InteractionDetailsModel interaction;
    @SerializedName("user")
    public UserData user;
    @SerializedName("reward")
    public RewardClaim reward;
    @SerializedName("social-channel")
    public SocialChannelModel socialChannel;
    /**
     * Untyped value from the object key; it is not written to the parcel, so it is null after
     * unparceling.
     */
    @SerializedName("object")
    public Object object;

    public NotificationCampaignItem()
    {
    }

    public RewardClaim getReward() {
        return reward;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setSocialChannel(SocialChannelModel socialChannel) {
        this.socialChannel = socialChannel;
    }

    public void setReward(RewardClaim reward) {
        this.reward = reward;
    }

    public Object getObject() {
        return object;
    }

    public String getType() {
        return type;
    }

    public Content getContent() {
        return content;
    }

    public InteractionDetailsModel getInteraction() {
        return interaction;
    }

    public SocialFeedDataModel getSocialFeedData() {
        return socialFeedData;
    }

    public void setUser(UserData user) {
        this.user = user;
    }

    public void setInteraction(InteractionDetailsModel interaction) {
        this.interaction = interaction;
    }

    public void setSocialFeedData(SocialFeedDataModel socialFeedData) {
        this.socialFeedData = socialFeedData;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The type comes first, then the six payloads in the same order the Parcel constructor
        // reads them.
        dest.writeString(type);
        // writeParcelable records null for a missing payload, so any of these slots may be empty.
        dest.writeParcelable(content, flags);
        dest.writeParcelable(socialFeedData, flags);
        dest.writeParcelable(interaction, flags);
        dest.writeParcelable(user, flags);
        dest.writeParcelable(reward, flags);
        dest.writeParcelable(socialChannel, flags);
    }

    public static final Parcelable.Creator<NotificationCampaignItem> CREATOR = new NotificationCampaignItemCreator();

    public SocialChannelModel getSocialChannel() {
        return socialChannel;
    }

    public NotificationCampaignItem(Parcel in)
    {
        type = in.readString();
        // Passing each class's own loader lets readParcelable resolve the concrete payload class;
        // a payload written as null reads back as null.
        content = in.readParcelable(Content.class.getClassLoader());
        socialFeedData = in.readParcelable(SocialFeedDataModel.class.getClassLoader());
        interaction = in.readParcelable(InteractionDetailsModel.class.getClassLoader());
        user = in.readParcelable(UserData.class.getClassLoader());
        reward = in.readParcelable(RewardClaim.class.getClassLoader());
        socialChannel = in.readParcelable(SocialChannelModel.class.getClassLoader());
    }
}
