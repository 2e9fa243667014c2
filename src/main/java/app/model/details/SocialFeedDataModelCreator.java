/*
 * Parcelable creator that rebuilds a SocialFeedDataModel from a Parcel through its Parcel
 * constructor; newArray returns an array of the requested length filled with nulls.
 */
package app.model.details;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

public final class SocialFeedDataModelCreator implements Parcelable.Creator<SocialFeedDataModel> {
    public SocialFeedDataModel createFromParcel(Parcel paramAnonymousParcel) {
        return new SocialFeedDataModel(paramAnonymousParcel);
    }

    public SocialFeedDataModel[] newArray(int paramAnonymousInt) {
        return new SocialFeedDataModel[paramAnonymousInt];
    }
}
