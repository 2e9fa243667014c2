/*
 * Parcelable creator for SocialChannelDataModel that builds instances from a Parcel through the
 * model's constructor and returns typed arrays of null slots for the platform.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.base.model.SocialChannelDataModel;

public final class SocialChannelDataModelCreator implements Parcelable.Creator<SocialChannelDataModel> {
    @Override
    public SocialChannelDataModel createFromParcel(Parcel parcel) {
        return new SocialChannelDataModel(parcel);
    }

    @Override
    public SocialChannelDataModel[] newArray(int size) {
        return new SocialChannelDataModel[size];
    }
}
