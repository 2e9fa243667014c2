/*
 * Parcelable.Creator for ChatSendMessageAck: createFromParcel hands the parcel to the model's
 * constructor, and newArray gives typed arrays of the requested size with every slot null.
 */
package chat.parcelcreators;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.models.ChatSendMessageAck;

/**
 * Rebuilds ChatSendMessageAck from a Parcel; its constructor reads the fields in the order writeToParcel wrote them.
 */
public final class ChatSendMessageAckCreator implements Parcelable.Creator<ChatSendMessageAck> {
    @Override
    public ChatSendMessageAck createFromParcel(Parcel source) {
        return new ChatSendMessageAck(source);
    }

    @Override
    public ChatSendMessageAck[] newArray(int size) {
        return new ChatSendMessageAck[size];
    }
}
