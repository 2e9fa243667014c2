/*
 * Parcelable creator that rebuilds a ProfileMedia through its Parcel constructor and allocates
 * typed arrays whose slots start null.
 */
package app.settings.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.settings.models.ProfileMedia;

public final class ProfileMediaCreator implements Parcelable.Creator<ProfileMedia> {
    @Override
    public ProfileMedia createFromParcel(Parcel source) {
        return new ProfileMedia(source) ;
    }
    @Override
    public ProfileMedia[] newArray(int size) {
        return new ProfileMedia[size] ;
    }
}
