/*
 * Parcelable.Creator for JoinLeaveRoomData: createFromParcel rebuilds one value through the
 * model's Parcel constructor, and newArray sizes arrays when values are read in bulk.
 */
package chat.parcelcreators;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.models.JoinLeaveRoomData;

/**
 * Rebuilds JoinLeaveRoomData from a Parcel; its constructor reads the fields in the order writeToParcel wrote them.
 */
public final class JoinLeaveRoomDataCreator implements Parcelable.Creator<JoinLeaveRoomData> {
    @Override
    public JoinLeaveRoomData createFromParcel(Parcel source) {
        return new JoinLeaveRoomData(source);
    }

    @Override
    public JoinLeaveRoomData[] newArray(int size) {
        // Every slot of the returned array starts null.
        return new JoinLeaveRoomData[size];
    }
}
