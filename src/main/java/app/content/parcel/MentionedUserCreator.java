/*
 * Creator for MentionedUser parcels; field order is set by MentionedUser's Parcel constructor,
 * which must match how the object was written.
 */
package app.content.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.content.new_models.MentionedUser;

public final class MentionedUserCreator implements Parcelable.Creator<MentionedUser> {

    @Override
    public MentionedUser createFromParcel(Parcel source) {
        return new MentionedUser(source);
    }

    @Override
    public MentionedUser[] newArray(int size) {
        return new MentionedUser[size];
    }
}
