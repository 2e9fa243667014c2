/*
 * Parcelable.Creator for ChatListResult: the parcel goes straight to the model's Parcel
 * constructor, and newArray returns a null-filled array of the given size.
 */
package chat.parcelcreators;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.models.ChatListResult;

/**
 * Rebuilds ChatListResult from a Parcel; its constructor reads the fields in the order writeToParcel wrote them.
 */
public final class ChatListResultCreator implements Parcelable.Creator<ChatListResult> {
    @Override
    public ChatListResult createFromParcel(Parcel source) {
        return new ChatListResult(source);
    }

    @Override
    public ChatListResult[] newArray(int size) {
        return new ChatListResult[size];
    }
}
