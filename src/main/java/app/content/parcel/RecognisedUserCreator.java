/*
 * Parcelable creator for RecognisedUser that builds each instance from its Parcel constructor and
 * returns empty arrays of the requested size.
 */
package app.content.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.content.new_models.RecognisedUser;

public final class RecognisedUserCreator implements Parcelable.Creator<RecognisedUser> {

    @Override
    public RecognisedUser createFromParcel(Parcel source) {
        return new RecognisedUser(source);
    }

    @Override
    public RecognisedUser[] newArray(int size) {
        return new RecognisedUser[size];
    }
}
