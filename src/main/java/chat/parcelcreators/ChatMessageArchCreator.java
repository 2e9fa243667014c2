/*
 * Parcelable.Creator for ChatMessageArch: one message is rebuilt by its Parcel constructor, and
 * newArray gives a null-filled typed array when the framework reads many.
 */
package chat.parcelcreators;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.models.ChatMessageArch;

/**
 * Rebuilds ChatMessageArch from a Parcel; its constructor reads the fields in the order writeToParcel wrote them.
 */
public final class ChatMessageArchCreator implements Parcelable.Creator<ChatMessageArch> {
    @Override
    public ChatMessageArch createFromParcel(Parcel source) {
        return new ChatMessageArch(source);
    }

    @Override
    public ChatMessageArch[] newArray(int size) {
        return new ChatMessageArch[size];
    }
}
