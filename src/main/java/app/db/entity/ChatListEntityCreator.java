/*
 * Parcelable creator that rebuilds a ChatListEntity through its Parcel constructor and allocates
 * correctly typed arrays for Android unparceling.
 */
package app.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.room.entity.ChatListEntity;

public final class ChatListEntityCreator implements Parcelable.Creator<ChatListEntity> {
    @Override
    public ChatListEntity createFromParcel(Parcel in) {
        return new ChatListEntity(in);
    }

    @Override
    public ChatListEntity[] newArray(int size) {
        return new ChatListEntity[size];
    }
}
