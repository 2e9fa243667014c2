/*
 * Parcelable creator for EditProfileRequestModel: createFromParcel leaves all reading to the
 * model's Parcel constructor, and newArray returns an array of the requested size filled with
 * nulls.
 */
package app.settings.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.settings.models.EditProfileRequestModel;

public final class EditProfileRequestModelCreator implements Parcelable.Creator<EditProfileRequestModel> {
    @Override
    public EditProfileRequestModel createFromParcel(Parcel source) {
        return new EditProfileRequestModel(source) ;
    }
    @Override
    public EditProfileRequestModel[] newArray(int size) {
        return new EditProfileRequestModel[size] ;
    }
}
