/*
 * Parcelable.Creator for ChatListData: createFromParcel delegates to the model's Parcel
 * constructor, and newArray allocates a null-filled typed array of the requested size.
 */
package chat.parcelcreators;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.chat.models.ChatListData;

/**
 * Rebuilds ChatListData from a Parcel; its constructor reads the fields in the order writeToParcel wrote them.
 */
public final class ChatListDataCreator implements Parcelable.Creator<ChatListData> {
    @Override
    public ChatListData createFromParcel(Parcel source) {
        return new ChatListData(source);
    }

    @Override
    public ChatListData[] newArray(int size) {
        return new ChatListData[size];
    }
}
