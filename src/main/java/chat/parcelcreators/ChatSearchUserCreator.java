/*
 * Parcelable.Creator for ChatSearchUser: one user is rebuilt by its Parcel constructor, and
 * newArray returns a null-filled array when several are read together.
 */
package chat.parcelcreators;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.models.ChatSearchUser;

/**
 * Rebuilds ChatSearchUser from a Parcel; its constructor reads the fields in the order writeToParcel wrote them.
 */
public final class ChatSearchUserCreator implements Parcelable.Creator<ChatSearchUser> {
    @Override
    public ChatSearchUser createFromParcel(Parcel source) {
        return new ChatSearchUser(source);
    }

    @Override
    public ChatSearchUser[] newArray(int size) {
        return new ChatSearchUser[size];
    }
}
