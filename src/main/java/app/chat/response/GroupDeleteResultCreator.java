/*
 * Lets Android's Parcelable framework recreate GroupDeleteResult objects by passing the source
 * Parcel straight to GroupDeleteResult's Parcel constructor, and allocate null-filled arrays of
 * whatever size is requested.
 */
package app.chat.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.new_models.GroupDeleteResult;

public final class GroupDeleteResultCreator implements Parcelable.Creator<GroupDeleteResult> {
    @Override
    public GroupDeleteResult createFromParcel(Parcel source) {
        return new GroupDeleteResult(source);
    }

    @Override
    public GroupDeleteResult[] newArray(int size) {
        return new GroupDeleteResult[size];
    }
}
