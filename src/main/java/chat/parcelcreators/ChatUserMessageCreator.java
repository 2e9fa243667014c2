/*
 * Parcelable.Creator for ChatUserMessage: createFromParcel rebuilds one message through the
 * model's Parcel constructor, and newArray sizes arrays when messages are read in bulk.
 */
package chat.parcelcreators;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.models.ChatUserMessage;

/**
 * Rebuilds ChatUserMessage from a Parcel; its constructor reads the fields in the order writeToParcel wrote them.
 */
public final class ChatUserMessageCreator implements Parcelable.Creator<ChatUserMessage> {
    @Override
    public ChatUserMessage createFromParcel(Parcel source) {
        return new ChatUserMessage(source);
    }

    @Override
    public ChatUserMessage[] newArray(int size) {
        // Every slot of the returned array starts null.
        return new ChatUserMessage[size];
    }
}
