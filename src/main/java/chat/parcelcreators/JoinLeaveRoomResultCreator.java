/*
 * Parcelable.Creator for JoinLeaveRoomResult: createFromParcel passes the Parcel to the model's
 * Parcel constructor, and newArray sizes typed arrays when several results are read back.
 */
package chat.parcelcreators;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.models.JoinLeaveRoomResult;

/**
 * Rebuilds JoinLeaveRoomResult from a Parcel; its constructor reads the fields in the order writeToParcel wrote them.
 */
public final class JoinLeaveRoomResultCreator implements Parcelable.Creator<JoinLeaveRoomResult> {
    @Override
    public JoinLeaveRoomResult createFromParcel(Parcel source) {
        return new JoinLeaveRoomResult(source);
    }

    @Override
    public JoinLeaveRoomResult[] newArray(int size) {
        // Every slot of the returned array starts null.
        return new JoinLeaveRoomResult[size];
    }
}
