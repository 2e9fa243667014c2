/*
 * Parcelable creator for UserProfileDetails: the Parcel goes straight to the model's Parcel
 * constructor, and newArray returns a null-filled array of the given size.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.users.newmodels.UserProfileDetails;

public final class UserProfileDetailsCreator implements Parcelable.Creator<UserProfileDetails> {

    @Override 
    public UserProfileDetails createFromParcel(Parcel source) {
        return new UserProfileDetails(source);
    }

    @Override 
    public UserProfileDetails[] newArray(int size) {
        return new UserProfileDetails[size];
    }
}
