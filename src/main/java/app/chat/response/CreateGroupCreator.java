/*
 * Lets Android's Parcelable framework recreate CreateGroup objects by passing the source Parcel to
 * CreateGroup's Parcel constructor, and allocate null-filled arrays of whatever size is requested.
 */
package app.chat.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.new_models.CreateGroup;

public final class CreateGroupCreator implements Parcelable.Creator<CreateGroup> {
    @Override
    public CreateGroup createFromParcel(Parcel source) {
        return new CreateGroup(source);
    }

    @Override
    public CreateGroup[] newArray(int size) {
        return new CreateGroup[size];
    }
}
