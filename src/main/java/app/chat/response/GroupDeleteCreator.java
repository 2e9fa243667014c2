/*
 * Lets Android's Parcelable framework recreate GroupDelete objects by passing the source Parcel to
 * GroupDelete's Parcel constructor, and allocate null-filled arrays of whatever size is requested.
 */
package app.chat.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.new_models.GroupDelete;

public final class GroupDeleteCreator implements Parcelable.Creator<GroupDelete> {
    @Override
    public GroupDelete createFromParcel(Parcel source) {
        return new GroupDelete(source);
    }

    @Override
    public GroupDelete[] newArray(int size) {
        return new GroupDelete[size];
    }
}
