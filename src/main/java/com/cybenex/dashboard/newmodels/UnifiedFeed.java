/*
 * Holds one item of a mixed feed list. Gson fills type and the raw object from JSON. Code then
 * attaches typed payloads: content, a social post, a sticky header or an interaction. The rank
 * value doubles as the item's list kind. The Parcel carries type, rank and the four typed
 * payloads. object and error are not written, so a copy rebuilt from a Parcel has both set to
 * null.
 */
package com.cybenex.dashboard.newmodels;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import app.models.parcel.UnifiedFeedCreator;
import com.google.gson.annotations.SerializedName;

import com.cybenex.content.new_models.Content;
import com.cybenex.interactions.NewInteraction.models.InteractionDetailsModel;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

public class UnifiedFeed implements Parcelable {

    @SerializedName("type")
    public String type;

    /**
     * When Gson fills a field declared as Object, it builds generic maps, lists, strings, numbers
     * or booleans rather than a typed model.
     */
    @SerializedName("object")
    public Object object;

    public Content content;

    public int rank;

    public SocialFeedDataModel socialFeedData;

    public StickyHeader header;

    public InteractionDetailsModel interaction;

    /**
     * transient keeps Gson from reading or writing this field. It is also left out of the Parcel.
     */
    public transient Throwable error;

    public void setError(Throwable error) {
        this.error = error;
    }

    public Throwable getError() {
        return error;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setHeader(StickyHeader header) {
        this.header = header;
    }

    /**
     * The field is assigned first, and then buildPostSpannable is called with this activity and
     * true. If socialFeedData is null, that call throws, but the field has already been set to
     * null.
     */
    public void attachSocialFeed(final Activity activity, SocialFeedDataModel socialFeedData) {
        this.socialFeedData = socialFeedData;
        this.socialFeedData.buildPostSpannable(activity, true);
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

    public int getRank() {
        return rank;
    }

    public SocialFeedDataModel getSocialFeedData() {
        return socialFeedData;
    }

    /**
     * This returns the same field as getSocialFeedData.
     */
    public SocialFeedDataModel getSocialFeed() {
        return socialFeedData;
    }

    /**
     * The item's kind as the lists use it (0 content, 8 social post, 9 survey, ...), held in rank.
     */
    public int getFeedType() {
        // Because the kind is stored in rank, setRank also changes the value that getFeedType
        // reports.
        return rank;
    }

    public StickyHeader getHeader() {
        return header;
    }

    public void setInteraction(InteractionDetailsModel interaction) {
        this.interaction = interaction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // The order is type, rank, content, socialFeedData, header, interaction. writeParcelable
        // records each object's class name and also accepts null.
        out.writeString(type);
        out.writeInt(rank);
        out.writeParcelable(content, i);
        out.writeParcelable(socialFeedData, i);
        out.writeParcelable(header, i);
        out.writeParcelable(interaction, i);
    }

    public static final Creator<UnifiedFeed> CREATOR = new UnifiedFeedCreator();

    public UnifiedFeed(Parcel in) {
        type = in.readString();
        rank = in.readInt();
        // Each read uses the expected type's class loader to find the class named in the stream. A
        // null that was written comes back as null.
        content = in.readParcelable(Content.class.getClassLoader());
        socialFeedData = in.readParcelable(SocialFeedDataModel.class.getClassLoader());
        header = in.readParcelable(StickyHeader.class.getClassLoader());
        interaction = in.readParcelable(InteractionDetailsModel.class.getClassLoader());
    }

    public UnifiedFeed() {
    }
}
