/*
 * Parcelable.Creator for ChatListMessages: restoring one instance passes the parcel unchanged to
 * its constructor, and newArray supplies empty typed arrays for bulk reads.
 */
package chat.parcelcreators;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.models.ChatListMessages;

/**
 * Rebuilds ChatListMessages from a Parcel; its constructor reads the fields in the order writeToParcel wrote them.
 */
public final class ChatListMessagesCreator implements Parcelable.Creator<ChatListMessages> {
    @Override
    public ChatListMessages createFromParcel(Parcel source) {
        return new ChatListMessages(source);
    }

    @Override
    public ChatListMessages[] newArray(int size) {
        return new ChatListMessages[size];
    }
}
