/*
 * Parcelable.Creator for GroupInfoResult: createFromParcel rebuilds one result through the model's
 * Parcel constructor, and newArray sizes arrays when results are read in bulk.
 */
package chat.parcelcreators;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.models.GroupInfoResult;

/**
 * Rebuilds GroupInfoResult from a Parcel; its constructor reads the fields in the order writeToParcel wrote them.
 */
public final class GroupInfoResultCreator implements Parcelable.Creator<GroupInfoResult> {
    @Override
    public GroupInfoResult createFromParcel(Parcel source) {
        return new GroupInfoResult(source);
    }

    @Override
    public GroupInfoResult[] newArray(int size) {
        // Every slot of the returned array starts null.
        return new GroupInfoResult[size];
    }
}
