/*
 * Lets Android's Parcelable framework recreate GroupDetailResult objects by passing the source
 * Parcel straight to GroupDetailResult's Parcel constructor, and allocate null-filled arrays of
 * whatever size is requested.
 */
package app.chat.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.new_models.GroupDetailResult;

public final class GroupDetailResultCreator implements Parcelable.Creator<GroupDetailResult> {
    @Override
    public GroupDetailResult createFromParcel(Parcel source) {
        return new GroupDetailResult(source);
    }

    @Override
    public GroupDetailResult[] newArray(int size) {
        return new GroupDetailResult[size];
    }
}
