/*
 * Lets Android's Parcelable framework recreate GroupDetails objects by passing the source Parcel
 * to GroupDetails' Parcel constructor, and allocate null-filled arrays of whatever size is
 * requested.
 */
package app.chat.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.new_models.GroupDetails;

public final class GroupDetailsCreator implements Parcelable.Creator<GroupDetails> {
    @Override
    public GroupDetails createFromParcel(Parcel source) {
        return new GroupDetails(source);
    }

    @Override
    public GroupDetails[] newArray(int size) {
        return new GroupDetails[size];
    }
}
