/*
 * Parcelable creator that rebuilds SocialChannelModel through its Parcel constructor and hands the
 * platform typed arrays of null slots of the requested size.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.base.model.SocialChannelModel;

public final class SocialChannelModelCreator implements Parcelable.Creator<SocialChannelModel> {
    @Override
    public SocialChannelModel createFromParcel(Parcel parcel) {
        return new SocialChannelModel(parcel);
    }

    @Override
    public SocialChannelModel[] newArray(int size) {
        return new SocialChannelModel[size];
    }
}
