/*
 * Parcelable creator that rebuilds an EditProfileAttribute through its Parcel constructor and
 * allocates typed arrays whose slots start null.
 */
package app.settings.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.settings.models.EditProfileAttribute;

public final class EditProfileAttributeCreator implements Parcelable.Creator<EditProfileAttribute> {
    @Override
    public EditProfileAttribute createFromParcel(Parcel source) {
        return new EditProfileAttribute(source) ;
    }
    @Override
    public EditProfileAttribute[] newArray(int size) {
        return new EditProfileAttribute[size] ;
    }
}
