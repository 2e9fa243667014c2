/*
 * Parcelable.Creator for ChatGroupUser: one user is restored by handing the parcel to its
 * constructor, and newArray gives null-filled arrays for reading several users.
 */
package chat.parcelcreators;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.models.ChatGroupUser;

/**
 * Rebuilds ChatGroupUser from a Parcel; its constructor reads the fields in the order writeToParcel wrote them.
 */
public final class ChatGroupUserCreator implements Parcelable.Creator<ChatGroupUser> {
    @Override
    public ChatGroupUser createFromParcel(Parcel source) {
        return new ChatGroupUser(source);
    }

    @Override
    public ChatGroupUser[] newArray(int size) {
        return new ChatGroupUser[size];
    }
}
