/*
 * Parcelable creator that rebuilds a UserGroupModel through its Parcel constructor and allocates
 * typed arrays whose slots start null.
 */
package app.settings.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.settings.models.UserGroupModel;

public final class UserGroupModelCreator implements Parcelable.Creator<UserGroupModel> {
    @Override
    public UserGroupModel createFromParcel(Parcel source) {
        return new UserGroupModel(source) ;
    }
    @Override
    public UserGroupModel[] newArray(int size) {
        return new UserGroupModel[size] ;
    }
}
