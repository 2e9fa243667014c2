/*
 * Parcelable creator for UserProfileAttribute: a Parcel is handed directly to the model's Parcel
 * constructor, and newArray returns a null-filled array of the given size.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.users.newmodels.UserProfileAttribute;

public final class UserProfileAttributeCreator implements Parcelable.Creator<UserProfileAttribute> {

    @Override 
    public UserProfileAttribute createFromParcel(Parcel source) {
        return new UserProfileAttribute(source);
    }

    @Override 
    public UserProfileAttribute[] newArray(int size) {
        return new UserProfileAttribute[size];
    }
}
