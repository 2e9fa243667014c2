/*
 * Parcelable.Creator for Room: each parcel is handed to Room's Parcel constructor, and newArray
 * returns an array of the requested length.
 */
package app.chat.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.new_models.Room;

/**
 * Rebuilds Room from a Parcel; its constructor reads the fields in the order writeToParcel wrote them.
 */
public final class RoomCreator implements Parcelable.Creator<Room> {
    @Override
    public Room createFromParcel(Parcel source) {
        return new Room(source);
    }

    @Override
    public Room[] newArray(int size) {
        // Every slot in the returned array starts as null.
        return new Room[size];
    }
}
