/*
 * Parcelable creator for ProfileImageMediaResult: createFromParcel leaves reading to the model's
 * Parcel constructor, and newArray returns an array of the requested size filled with nulls.
 */
package app.settings.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.settings.models.ProfileImageMediaResult;

public final class ProfileImageMediaResultCreator implements Parcelable.Creator<ProfileImageMediaResult> {
    @Override
    public ProfileImageMediaResult createFromParcel(Parcel source) {
        return new ProfileImageMediaResult(source) ;
    }
    @Override
    public ProfileImageMediaResult[] newArray(int size) {
        return new ProfileImageMediaResult[size] ;
    }
}
